// Small working replacement of the Tencent IM SDK: message element kinds.
package com.tencent;

public enum TIMElemType {
    Text, Face, Sound
}
