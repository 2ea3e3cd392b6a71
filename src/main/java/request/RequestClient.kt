package request

import auth.dto.TokenDataDto

/** Turns the token data into what is sent (the token text). */
interface RequestClient {
    suspend fun send(payload: TokenDataDto): Any
}
