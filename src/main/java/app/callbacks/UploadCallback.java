/*
 * Receives status from an image step for a template request: on finish, the given path goes with
 * the request, name and storage reference to the fragment's upload method; on start, a long toast
 * appears.
 */
package app.callbacks;

import android.widget.Toast;

import app.glide.StatusListener;

import com.zenvato.alaWad3k.kot.model.other.TemplateRequest;

public final class UploadCallback implements StatusListener {
	public final RequestTemplateFragment fragment;
	public final TemplateRequest request;
	public final String name;
	public final com.google.firebase.storage.StorageReference storageRef;

	@Override
	public final void onFinish(String path) {
		int requestCode = RequestTemplateFragment.REQUEST_CODE;
		fragment.uploadImage(request, name, path, storageRef);
	}

	@Override
	public final void onStart(String str) {
		// The literal 1 is Toast.LENGTH_LONG, and requireContext throws if the fragment is
		// detached.
		Toast.makeText(fragment.requireContext(), "فشل إرسال الطلب", 1).show();
	}

	public UploadCallback(RequestTemplateFragment requestTemplateFragment, TemplateRequest request, String name, com.google.firebase.storage.StorageReference storageRef) {
		fragment = requestTemplateFragment;
		this.request = request;
		this.name = name;
		this.storageRef = storageRef;
	}
}
