// Stand-in for the LINE Game SDK's board request: type names the board.
package com.linecorp.lgcore.model;

public class LGLanBoardModel {
    public final String type;

    private LGLanBoardModel(String type) {
        this.type = type;
    }

    public static LGLanBoardModel create(String type, String param1, String param2) {
        return new LGLanBoardModel(type);
    }
}
