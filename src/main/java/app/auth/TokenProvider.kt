package app.auth

import app.device.AuthViewModel
import auth.dto.TokenDataDto
import kotlinx.serialization.json.Json
import request.RequestClient

/** Encodes the token data as JSON and gives it back encrypted, as the token text. */
class TokenProvider(
    private val json: Json,
    private val authViewModel: AuthViewModel,
) : RequestClient {
    override suspend fun send(payload: TokenDataDto): Any =
        authViewModel.encrypt(json.encodeToString(TokenDataDto.serializer(), payload))
}
