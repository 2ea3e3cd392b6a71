package app.crypto

/**
 * What a secret key and its cipher are made with: the key's [alias] and store [password], and
 * the [algorithm], block mode and padding that make the transformation "algorithm/mode/padding".
 */
data class KeyParams(
    val alias: String,
    val algorithm: String,
    val blockModes: String,
    val encryptionPaddings: String,
    val password: String,
)
