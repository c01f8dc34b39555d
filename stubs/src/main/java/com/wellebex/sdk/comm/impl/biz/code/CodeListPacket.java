/* Stand-in for the trading SDK (not available): a request for a list of stock codes. */
package com.wellebex.sdk.comm.impl.biz.code;

import com.wellebex.sdk.comm.impl.biz.BizPacket;

public class CodeListPacket extends BizPacket {

    public static final int FUNCTION_ID = 6;

    public CodeListPacket() {
        super(0, FUNCTION_ID);
    }

    /** Adds a code; the codes go out as one comma-separated field. */
    public void addCode(short code) {
        String codes = getValue("codes");
        setValue("codes", codes.length() == 0 ? String.valueOf(code) : codes + "," + code);
    }
}
