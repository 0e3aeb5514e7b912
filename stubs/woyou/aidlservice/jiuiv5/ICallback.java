/*
 * Stand-in for the Sunmi printer service's AIDL callback type, which no registry serves. The app
 * always passes null for it, so it declares no methods.
 */
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

public interface ICallback extends IInterface {
}
