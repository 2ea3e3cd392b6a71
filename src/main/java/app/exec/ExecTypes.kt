package app.exec

import app.util.AppContextHolder
import com.free.allconnect.service.AllConnectService

/** The suspending call the core module binds as Config. */
typealias Config = Runnable2

/** The suspending call the core module binds as Task. */
typealias Task = Task2

/** Disconnects the VPN: leaves auto/switching mode and asks the VPN service to stop. */
class ExecAction : Action {
    override suspend fun execute(): Any? = runCatching {
        AllConnectService.stopVpn(AppContextHolder.context)
    }
}

/**
 * Bound as Config, which no class in this tree resolves or names a step for; running it fails
 * rather than pretend to do one.
 */
class ExecConfig : Config {
    override suspend fun execute(): Any? =
        Result.failure<Unit>(UnsupportedOperationException("no step is known for app.exec.Config"))
}

/**
 * Bound as Task, which no class in this tree resolves or names a step for; running it fails
 * rather than pretend to do one.
 */
class ExecTask : Task {
    override suspend fun execute(): Any? =
        Result.failure<Unit>(UnsupportedOperationException("no step is known for app.exec.Task"))
}
