// Stand-in for the maker SDK's cm.lib.core.im.CMHttpResult: a plain holder of one request's outcome.
package cm.lib.core.im;

import cm.lib.core.in.ICMHttpResult;

public class CMHttpResult implements ICMHttpResult {
    private boolean mSuccess;
    private byte[] mBuffer;
    private String mException;
    private int mResponseCode;

    @Override
    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    @Override
    public byte[] getBuffer() {
        return mBuffer;
    }

    public void setBuffer(byte[] buffer) {
        mBuffer = buffer;
    }

    @Override
    public String getException() {
        return mException;
    }

    public void setException(String exception) {
        mException = exception;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }
}
