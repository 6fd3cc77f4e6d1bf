package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import java.nio.ByteBuffer;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    private static int sKeyState;
    private static int sBranchIndex;
    private static int sBranchStep;
    private static int sStateIndex;
    private static int sStateStep;
    private static char[] sEncodedChars;
    private static long sDecodeKey;

    // Sets up the static decoding state: counters, the encoded character table and its key.
    static {
        try {
            sKeyState = 0;
            initDecodeTables();
            sBranchIndex = 0;
            sBranchStep = 1;
            sStateIndex = 0;
            sStateStep = 1;
            char[] cs = new char[1269];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1269);
            sEncodedChars = cs;
            sDecodeKey = -6342053453728248389L;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
}
