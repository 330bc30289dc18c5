/*
 * Plain holder for how one message type is shown: its numeric type, an icon resource id, a title
 * string resource id and whether the type is known. MsgTypeUtils.typeToBean fills it.
 */
package com.fenrinia.nctapp.message;

public class MsgTypeBean {
    private int type;
    /**
     * Drawable resource id for the type's icon.
     */
    private int classResId;
    /**
     * String resource id for the type's title.
     */
    private int typeTitleStrId;
    /**
     * False only when typeToBean did not recognise the type code.
     */
    private boolean isExist;

    public int getClassResId() {
        return classResId;
    }

    public int getType() {
        return type;
    }


    public int getTypeTitleStrId() {
        return typeTitleStrId;
    }


    public boolean isExist() {
        return isExist;
    }

    public void setClassResId(int classResId) {
        this.classResId = classResId;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }



    public void setType(int type) {
        this.type = type;
    }

    public void setTypeTitleStrId(int typeTitleStrId) {
        this.typeTitleStrId = typeTitleStrId;
    }

    @Override
    public String toString() {
        return "MsgTypeBean{" +
                "type=" + type +
                ", classResId=" + classResId +
                ", typeTitleStrId=" + typeTitleStrId +
                ", isExist=" + isExist +
                '}';
    }
}
