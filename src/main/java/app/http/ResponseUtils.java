package app.http;

import io.ktor.client.request.HttpRequest;

/**
 * The request a response answers, as ktor's HttpResponse.request: the request of its call.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    public static HttpRequest requestOf(HttpResponseBase response) {
        return response.getCall().getRequest();
    }
}
