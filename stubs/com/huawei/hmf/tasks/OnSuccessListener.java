// Stand-in for the HMS task listener: HMS is not on any registry here.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
