package accessibility;

import android.view.View;

import androidx.core.view.accessibility.p0_2;

import app.action.Role;

import hu.i0_2;

import tu.p_2;

public final class RoleDescriptionAction implements p_2 {
    private final Role role;

    public RoleDescriptionAction(Role role) {
        this.role = role;
    }

    public void applyRole(View view, p0_2 info) {
        String string;
        // Tab is handled first and returns early, so the switch never sees it.
        if (role == Role.Tab) {
            info.p0("Tab");
            return;
        }
        // Roles map to framework widget class names. Any role not listed below yields null, which
        // is still passed on.
        switch (role) {
            case Button:
                string = "android.widget.Button";
                break;
            case Checkbox:
                string = "android.widget.CheckBox";
                break;
            case Switch:
                string = "android.widget.Switch";
                break;
            case RadioButton:
                string = "android.widget.RadioButton";
                break;
            case Image:
                string = "android.widget.ImageView";
                break;
            default:
                string = null;
                break;
        }
        info.Y(string);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyRole((View) obj, (p0_2) obj2);
        return i0_2.a;
    }
}
