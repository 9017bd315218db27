package com.zenbenia.manage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenbenia.data.api.event.DataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns an OSS upload result into a DataEvent with action 8 on the default EventBus.
 */
final class EsBaseApi$2 implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
 final EsBaseApi api;

 private EsBaseApi$2(EsBaseApi api){
  this.api = api;
 }

 @Override
 public void onSuccess(PutObjectRequest request, PutObjectResult result) {
  postSuccessEvent();
 }

 @Override
 public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
  postFailureEvent();
 }

 private static void postSuccessEvent() {
  // Success leaves the error code unset. Listeners tell failure apart by the -1 set in
  // postFailureEvent.
  DataEvent.Builder builder = new DataEvent.Builder(8);
  builder.setSrvChain(true);
  EventBus.getDefault().post(builder.buildEvent());
 }

 private static void postFailureEvent() {
  DataEvent.Builder builder = new DataEvent.Builder(8);
  builder.setSrvChain(true);
  builder.setSrvErrorCode(-1);
  EventBus.getDefault().post(builder.buildEvent());
 }

 private static void postErrorEvent() {
  DataEvent.Builder builder = new DataEvent.Builder(8);
  builder.setSrvChain(true);
  builder.setSrvErrorCode(-1);
  EventBus.getDefault().post(builder.buildEvent());
 }

 private static void postDoneEvent() {
  DataEvent.Builder builder = new DataEvent.Builder(8);
  builder.setSrvChain(true);
  EventBus.getDefault().post(builder.buildEvent());
 }
}
