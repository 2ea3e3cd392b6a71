package app.network

/** A yes/no check about the network, made on demand. */
fun interface NetworkCheck {
    suspend operator fun invoke(): Boolean
}
