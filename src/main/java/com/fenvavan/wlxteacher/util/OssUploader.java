/*
 * Uploads local files to the static-wlx bucket through the shared client WLXApplication.oss and
 * builds image-processing query URLs for stored objects. Each upload gets a random UUID key with a
 * png or mp4 extension and, on success, a URL made of a fixed host prefix plus that key.
 * uploadFileToOss blocks until done and returns the static lastUploadedUrl. uploadSingle runs
 * asynchronously and reports progress, success and errors through the UploadBean and the listener.
 * uploadList starts a chain over the static uploadQueue, in which each completion callback
 * launches the next item using the shared uploadIndex.
 */
package com.fenvavan.wlxteacher.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenvavan.wlxteacher.base.ResultListener;
import com.fenvavan.wlxteacher.base.TextRange;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.UploadBean;

import java.util.List;
import java.util.UUID;

public class OssUploader {
	/**
	 * Pixel widths put into the resize parameter by the thumbnail helpers. They are public and
	 * mutable, so changing one alters every URL built afterwards.
	 */
	public static int smallWidth = 150;

	public static int mediumWidth = 360;

	public static int largeWidth = 640;

	public static int originalWidth = 1080;
	/**
	 * Written by uploadFileToOss's success callback and returned by it. It is never reset, so a
	 * failed upload returns the previous URL, or "" if no upload has succeeded yet.
	 */
	public static String lastUploadedUrl = "";

	/**
	 * The list being uploaded and the index of the next item to start. Both are static, so a
	 * second uploadList call replaces the running chain's list and index.
	 */
	private static List<UploadBean> uploadQueue;
	private static int uploadIndex = 0;

	/**
	 * Appends a resize query with ? unconditionally, so the input URL is expected to carry no
	 * query string yet.
	 */
	public static String getMediumThumbnailUrl(String url) {
		return url + "?x-oss-process=image/resize,w_" + mediumWidth;
	}

	public static String getResizedUrl(String url, int imageWidth) {
		return url + "?x-oss-process=image/resize,w_" + imageWidth;
	}

	/**
	 * Blocks the caller until the asynchronous put completes, then returns lastUploadedUrl;
	 * fileKey becomes the object's file extension.
	 */
	public static String uploadFileToOss(String userSpecificFilePath, String fileKey) {

		PutObjectRequest putObjectRequest = new PutObjectRequest("static-wlx", UUID.randomUUID().toString() + "." + fileKey,
				userSpecificFilePath);
		putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

			}
		});
		OSSAsyncTask task = WLXApplication.oss.asyncPutObject(putObjectRequest,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						lastUploadedUrl = "http://media.example/" + request.getObjectKey();
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientException,
										  ServiceException serviceException) {
						// 请求异常
						if(clientException != null) {
							// 本地异常如网络异常等
							clientException.printStackTrace();
						}
						if(serviceException != null) {
							// 服务异常
							serviceException.printStackTrace();
						}
					}
				});
		task.waitUntilFinished(); // 可以等待直到任务完成
		return lastUploadedUrl;
	}

	/**
	 * The tiny variant first resizes to largeWidth and then chains a radius-25 blur onto the same
	 * process parameter; otherwise only a radius-35 blur is applied to the full image.
	 */
	public static String getBlurredUrl(String url, boolean isTiny) {
		if(isTiny) {
			return getLargeThumbnailUrl(url) + "/blur,r_25,s_25";
		}
		return url + "?x-oss-process=image/blur,r_35,s_35";
	}



	/**
	 * Uploads one queue item. The success and failure callbacks then each start
	 * uploadQueue.get(uploadIndex) while uploadIndex is at most length - 1. The index is advanced
	 * before the upload, so for three items the index goes 0→1, 1→2, 2→3, and the third completion
	 * sees 3 > 2 and stops.
	 */
	public static void uploadQueueItem(final UploadBean upload, final int length, final ResultListener<UploadBean> listener) {
		// Stops once every position has been started.
		if(uploadIndex == length) {
			return;
		}
		uploadIndex++;

		// Returning here, or on an unknown type below, ends the chain, because no completion
		// callback will start the next item.
		if(upload == null) {
			listener.onError2(new TextRange("上传参数错误,请重试！"));
			return;
		}

		String fileKey;
		// Type 1 uploads as png and type 2 as mp4; every other type is rejected.
		if(upload.getType() == 1) {
			fileKey = "png";
		} else if(upload.getType() == 2) {
			fileKey = "mp4";
		} else {
			listener.onError2(new TextRange("上传参数错误,请重试！"));
			return;
		}

		PutObjectRequest putObjectRequest = new PutObjectRequest("static-wlx", UUID.randomUUID().toString() + "." + fileKey,
				upload.getPath());
		try {
			PutObjectResult putResult = WLXApplication.oss.putObject(putObjectRequest);
		} catch(ClientException e) {
			e.printStackTrace();
		} catch(ServiceException e) {
			e.printStackTrace();
		}

		putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				Log.d("PutObject：" + uploadIndex, "currentSize: " + currentSize + " totalSize: " + totalSize);
				// The percent uses long arithmetic before the cast: 512 of 2048 bytes gives 51200
				// / 2048 = 25.
				upload.setPercent((int) ((100 * currentSize) / totalSize));
				upload.setState(Constants.MODE_PHOTO);
				listener.onUpdate(upload);
			}
		});
		OSSAsyncTask task = WLXApplication.oss.asyncPutObject(putObjectRequest,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						Log.d("PutObject", "UploadSuccess");

						Log.d("ETag", result.getETag());
						Log.d("RequestId", result.getRequestId());

						upload.setUrl(("http://media.example/" + request.getObjectKey()));
						upload.setState(Constants.MODE_ALBUM);
						listener.onSuccess(upload);
						if(uploadIndex <= (length - 1)) {
							uploadQueueItem(uploadQueue.get(uploadIndex), length, listener);
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientException,
										  ServiceException serviceException) {
						// 请求异常
						upload.setState(Constants.MODE_PREVIEW);
						// Only client-side failures reach the listener, as an error carrying the
						// item's index. Service failures are only logged. In both cases the chain
						// continues with the next item.
						if(clientException != null) {
							clientException.printStackTrace();
							listener.onError2(new TextRange("网络超时，请重试！", upload.getIndex()));

						}

						if(serviceException != null) {
							// 服务异常
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}
						if(uploadIndex <= (length - 1)) {
							uploadQueueItem(uploadQueue.get(uploadIndex), length, listener);
						}
					}
				});
	}

	public static void uploadSingle(final UploadBean upload, final ResultListener<UploadBean> listener) {

		if(upload == null) {
			listener.onError2(new TextRange("上传参数错误,请重试！"));
			return;
		}

		String fileKey;
		// Accepts type 3 as png in addition to type 1, unlike the queued path.
		if((upload.getType() == 1) | (upload.getType() == 3)) {
			fileKey = "png";
		} else if(upload.getType() == 2) {
			fileKey = "mp4";
		} else {
			listener.onError2(new TextRange("上传参数错误,请重试！"));
			return;
		}

		PutObjectRequest putObjectRequest = new PutObjectRequest("static-wlx", UUID.randomUUID().toString() + "." + fileKey,
				upload.getPath());

		putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				 Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
				upload.setPercent((int) ((100 * currentSize) / totalSize));
				upload.setState(Constants.MODE_PHOTO);
				listener.onUpdate(upload);
			}
		});
		OSSAsyncTask task = WLXApplication.oss.asyncPutObject(putObjectRequest,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						Log.d("PutObject", "UploadSuccess");

						Log.d("ETag", result.getETag());
						Log.d("RequestId", result.getRequestId());

						upload.setUrl(("http://media.example/" + request.getObjectKey()));
						upload.setState(Constants.MODE_ALBUM);
						listener.onSuccess(upload);
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientException,
										  ServiceException serviceException) {
						// 请求异常
						upload.setState(Constants.MODE_PREVIEW);
						if(clientException != null) {
							clientException.printStackTrace();
							// This error carries both the index and the type of the item.
							listener.onError2(new TextRange("网络超时，请重试！", upload.getIndex(), upload.getType()));

						}

						// For service failures the listener is not called; the bean only receives
						// the MODE_PREVIEW state set above.
						if(serviceException != null) {
							// 服务异常
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}
					}
				});
	}

	/**
	 * Wraps one image path in a new UploadBean of type 1 with state MODE_CAMERA and uploads it
	 * through uploadSingle.
	 */
	public static void uploadFromPath(String imagePath, final ResultListener<UploadBean> listener) {
		UploadBean upload = new UploadBean();
		upload.setState(Constants.MODE_CAMERA);
		upload.setType(1);
		upload.setPath(imagePath);
		uploadSingle(upload, listener);
	}

	/**
	 * Resets the shared queue and index and starts with element 0, so the list must not be empty;
	 * later items are started from the completion callbacks.
	 */
	public static void uploadList(List<UploadBean> uploadBeanList, final ResultListener<UploadBean> listener) {
		uploadQueue = uploadBeanList;
		uploadIndex = 0;
		uploadQueueItem(uploadBeanList.get(0), uploadBeanList.size(), listener);
	}

	public static String getLargeThumbnailUrl(String url) {
		return url + "?x-oss-process=image/resize,w_" + largeWidth;
	}

	public static String getSmallThumbnailUrl(String url) {
		return url + "?x-oss-process=image/resize,w_" + smallWidth;
	}
}
