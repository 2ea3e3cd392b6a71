/*
 * Serializable enumeration of six roles, encoded by constant name by default.
 */
package app.action

import kotlinx.serialization.Serializable

@Serializable
enum class Role {
    Button,
    Checkbox,
    Switch,
    RadioButton,
    Tab,
    Image,
}
