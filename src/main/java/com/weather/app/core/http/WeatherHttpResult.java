/*
 * Makes a library HTTP result serializable for the disk cache by writing its fields by hand in a
 * fixed order, which readObject reads back in the same order.
 */
package com.weather.app.core.http;

import cm.lib.core.im.CMHttpResult;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class WeatherHttpResult implements Serializable {

    private transient CMHttpResult mCMHttpResult;

    /**
     * Transient and not written by writeObject, so it reads back as 0 after deserialization.
     */
    private transient int backFrom;

    public WeatherHttpResult(CMHttpResult cmHttpResult) {
        mCMHttpResult = cmHttpResult;
    }

    public CMHttpResult getCMHttpResult() {
        return mCMHttpResult;
    }

    public void setCMHttpResult(CMHttpResult cmHttpResult) {
        mCMHttpResult = cmHttpResult;
    }

    public int getBackFrom() {
        return backFrom;
    }

    public void setBackFrom(int backFrom) {
        this.backFrom = backFrom;
    }

    private void writeObject(ObjectOutputStream o) throws IOException {
        o.defaultWriteObject();
        // The leading flag is true when there is no result, and in that case nothing else follows.
        boolean nullable = mCMHttpResult == null;
        o.writeBoolean(nullable);
        if (nullable) {
            return;
        }
        o.writeBoolean(mCMHttpResult.isSuccess());
        o.writeInt(mCMHttpResult.getResponseCode());
        if (mCMHttpResult.getBuffer() != null) {
            o.writeInt(mCMHttpResult.getBuffer().length);
            o.write(mCMHttpResult.getBuffer());
        } else {
            // A length of -1 marks a missing buffer, while a length of 0 restores an empty array.
            o.writeInt(-1);
        }
        // writeUTF cannot take null, so a missing exception is stored as an empty string and reads
        // back as empty text rather than null.
        o.writeUTF(mCMHttpResult.getException() != null ? mCMHttpResult.getException() : "");
    }

    private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
        o.defaultReadObject();
        boolean nullable = o.readBoolean();
        if (nullable) {
            return;
        }
        CMHttpResult cmHttpResult = new CMHttpResult();
        cmHttpResult.setSuccess(o.readBoolean());
        cmHttpResult.setResponseCode(o.readInt());
        int len = o.readInt();
        if (len != -1) {
            byte[] buffer = new byte[len];
            o.readFully(buffer);
            cmHttpResult.setBuffer(buffer);
        }
        cmHttpResult.setException(o.readUTF());
        mCMHttpResult = cmHttpResult;
    }
}
