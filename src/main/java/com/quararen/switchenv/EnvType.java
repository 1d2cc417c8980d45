/*
 * Each environment carries the int that EnvManager stores for it, and fromType maps that int back,
 * so 1 gives Beta.
 */
package com.quararen.switchenv;

public enum EnvType {


    Dev(2),
    Beta(1),
    Release(0);

    private int type;

    EnvType(int type){
        this.type=type;
    }

    public int getType(){
        return type;
    }

    // Unknown types fall back to Release
    public static EnvType fromType(int type){
        switch (type){
            case 0:
                return Release;
            case 1:
                return Beta;
            case 2:
                return Dev;
        }
        return Release;
    }

}
