/*
 * Names four actions on a Mevo. IdleAction is one shared object, and Connect, Update and Cancel
 * are data classes compared by serial number.
 */
package unnamed

import java.io.Serializable

sealed class MevoAction : Serializable {
    abstract val serialNumber: String

    object IdleAction : MevoAction() {
        override val serialNumber: String = ""
    }

    data class Connect(override val serialNumber: String) : MevoAction()

    data class Update(override val serialNumber: String) : MevoAction()

    data class Cancel(override val serialNumber: String) : MevoAction()
}
