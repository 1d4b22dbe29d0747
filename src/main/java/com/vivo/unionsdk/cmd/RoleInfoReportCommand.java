package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

import org.json.JSONObject;

/** Reports the player's in-game role. VivoRoleInfo carries no fields, so the role travels as an empty object. */
public class RoleInfoReportCommand extends BaseCommand {

    public void setCommandParams(VivoRoleInfo roleInfo) {
        setArg(0, roleInfo != null ? new JSONObject() : null);
    }
}
