/*
 * Four possible origins of loaded image data, from memory cache to network.
 */
package app.imagedecode;

public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
