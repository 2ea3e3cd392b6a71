package app.device.startup

/**
 * The mode a [DeviceInfoRegistry] installs its loggers in.
 */
enum class InfoMode {
    DEFAULT,
}
