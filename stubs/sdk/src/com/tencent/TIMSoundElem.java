// Small working replacement of the Tencent IM SDK: a voice element; the bytes are kept in the
// message itself, so getSound hands back what setData was given.
package com.tencent;

public class TIMSoundElem extends TIMElem {
    private byte[] data;
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** @param duration seconds */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void getSound(final TIMValueCallBack<byte[]> cb) {
        TIMManager.post(() -> {
            if (data != null) {
                cb.onSuccess(data);
            } else {
                cb.onError(6004, "no sound data");
            }
        });
    }
}
