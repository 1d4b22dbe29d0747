package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

/** Asks the vivo app to take the player to a place named by the game (forum, secretary, ...). */
public class JumpIndirectCommand extends BaseCommand {

    public void setParams(VivoConstants.JumpType jumpType) {
        setArg(0, jumpType != null ? jumpType.name() : null);
    }
}
