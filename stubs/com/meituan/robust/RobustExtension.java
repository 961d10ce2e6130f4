// Stand-in for the Robust hot-fix runtime (com.meituan.robust), written from its callers.
package com.meituan.robust;

/**
 * A hook that instrumented methods consult before they run: isSupport true means accessDispatch
 * answers in place of the method.
 */
public interface RobustExtension {

    String describeSelfFunction();

    void notifyListner(String msg);

    boolean isSupport(RobustArguments arguments);

    Object accessDispatch(RobustArguments arguments);
}
