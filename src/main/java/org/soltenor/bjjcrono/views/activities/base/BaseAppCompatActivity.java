/*
 * Base activity that gives subclasses shared UI helpers: alert dialogs, a Snackbar for denied
 * permissions, keyboard hiding, a translucent status bar and a progress view toggle. Both
 * permission methods store one RequestAcceptListener in a field. They answer it at once when the
 * permission is already held or a rationale is due. Otherwise the system later calls
 * onRequestPermissionsResult, which answers the same stored listener. A newer request replaces the
 * listener, so only the latest caller hears a pending result.
 */
package org.soltenor.bjjcrono.views.activities.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import org.soltenor.bjjcrono.R;

public class BaseAppCompatActivity extends AppCompatActivity {
	static {
		// Runs once when the class loads, before any activity instance exists, so vector drawables
		// from resources work in compat views on every subclass.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	
	/**
	 * Mirrors the last value passed to showProgress, for subclasses to read.
	 */
	protected boolean isLocked;
	private RequestAcceptListener requestAcceptListener;
	
	/**
	 * Receives true when the permission is held or granted, and false when a rationale was shown
	 * or the request was denied.
	 */
	public interface RequestAcceptListener {
		public void onRequestAccepted(boolean isAccepted);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		// The keyboard is hidden before super.finish while the focused view still has its window
		// token. Otherwise the soft input can stay on screen.
		hideKeyboard();
		
		super.finish();
	}
		
	public void hideActionBar() {
		// FLAG_TRANSLUCENT_STATUS needs API 19, so older devices keep the normal status bar and
		// action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		    if (getSupportActionBar()!=null) {
		    	// An alpha of 128 out of 255 gives a half-transparent black bar over the
		    	// full-screen layout.
		    	getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
		    }
		}
	}
	
	public void showError(String text) {
		Builder builder= new Builder(this);
		builder.setTitle(getResources().getString(R.string.dialog_error_title));
		builder.setMessage(text);
		
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();				
			}
		});
		
		// Showing a dialog on a finishing activity can fail because its window token is going
		// away, so the dialog is only built and shown while the activity is alive.
		if (!isFinishing()) {
			final AlertDialog dialog = builder.create(); 					
	
			dialog.setOnShowListener(new DialogInterface.OnShowListener() { 
			    @Override 
			    public void onShow(DialogInterface arg0) { 
			    	// The buttons exist only once the dialog is shown, so they are coloured in the
			    	// show listener rather than on the builder.
			    	int errorColor= ContextCompat.getColor(BaseAppCompatActivity.this, R.color.colorError);
			      
			      	dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(errorColor);
			      	dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(errorColor); 
			      	dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(errorColor); 
			    } 
			}); 
			
			dialog.show();
		}		
	}
	
	public void showMessage(String title, String text) {
		Builder builder= new Builder(this);
		
		builder.setCancelable(true);
		builder.setTitle(title);
		
		builder.setMessage(text);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();				
			}
		});

		if (!isFinishing()) {
			AlertDialog dialog = builder.create();
			
			dialog.show();
		}
	}
	
	public void showConfirmMessage(String text, String retryText, boolean canCancel, DialogInterface.OnClickListener listener) {
		Builder builder= new Builder(this);
		// The empty title leaves the message as the only text above the buttons.
		builder.setTitle("");
		builder.setMessage(text);
		
		// The caller's listener handles only the positive button, whose label is retryText.
		builder.setPositiveButton(retryText, listener);

		if (canCancel) {
			builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// cancel, unlike dismiss, also fires any cancel listener on the dialog.
					dialog.cancel();
				}
			});
		} 
		
		final android.app.AlertDialog dialog= builder.create(); 
		
	    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
	        @Override
	        public void onShow(DialogInterface arg0) {
	        	int confirmColor= ContextCompat.getColor(BaseAppCompatActivity.this, R.color.colorConfirm);
	        	int discardColor= ContextCompat.getColor(BaseAppCompatActivity.this, R.color.colorDiscard);
	        	
	        	dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(discardColor);
	        	dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmColor);
	        	dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(confirmColor);
	        }
	    });
	    
	    dialog.show(); 		
	}
	
	@SuppressLint("NewApi")
	public void requestPermission(View view, String permission, int requestCode, int rationale,
			boolean indefiniteTime, RequestAcceptListener requestAcceptListener) {
		this.requestAcceptListener= requestAcceptListener;
		
		// Below API 23, permissions are granted at install, so the listener is told true at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED) {
			// When no rationale is due, the system dialog is requested and the answer arrives
			// later in onRequestPermissionsResult.
			if (!shouldShowRequestPermissionRationale(permission)) {
				requestPermissions(new String[] {permission}, requestCode);
			} else {
				// rationale is a string resource id, resolved here into the Snackbar text.
				showPermissionDenied(view, getResources().getString(rationale), indefiniteTime);
				
				this.requestAcceptListener.onRequestAccepted(false);
			}
		} else {
			this.requestAcceptListener.onRequestAccepted(true);
		}
	}
	
	public void requestPermission(View view, String permission, int requestCode, int rationale,
			RequestAcceptListener requestAcceptListener) {
		// Defaults to a Snackbar of LENGTH_LONG rather than one that stays until dismissed.
		requestPermission(view, permission, requestCode, rationale, false, requestAcceptListener);
	}
	
	@SuppressLint("NewApi")
	public void requestPermissions(View view, String[] permission, int requestCode, int rationale,
			boolean indefiniteTime, RequestAcceptListener requestAcceptListener) {
		this.requestAcceptListener= requestAcceptListener;

		// The result is true only if every permission is granted. For example, with one granted
		// and one missing it ends false.
		boolean hasPermission= true;
		for (String perm: permission) {
			hasPermission= hasPermission && ActivityCompat.checkSelfPermission(this, perm)== PackageManager.PERMISSION_GRANTED;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermission) {
			boolean needRequest= true;
			
			// needRequest makes the Snackbar and the false callback happen at most once, even when
			// several permissions want a rationale. After the first, the loop keeps running but
			// the check always fails.
			for (String perm: permission) {
				if (needRequest && shouldShowRequestPermissionRationale(perm)) {
					showPermissionDenied(view, getResources().getString(rationale), indefiniteTime);
					
					this.requestAcceptListener.onRequestAccepted(false);
					
					needRequest= false;
				}
			}
			
			
			// The whole array is requested, including permissions that are already granted.
			if (needRequest)
				requestPermissions(permission, requestCode);
		} else {
			this.requestAcceptListener.onRequestAccepted(true);
		}		
	}
	
	public void showPermissionDenied(View view, String text, boolean indefiniteTime) {
		// LENGTH_INDEFINITE keeps the Snackbar up until it is dismissed or its action is used.
		int duration= indefiniteTime ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;
		
		// Snackbar.make throws IllegalArgumentException when the view has no suitable parent. The
		// catch only prints the trace, so no message appears in that case.
		try {
			Snackbar snackbarError = Snackbar.make(view, text, duration);
			snackbarError.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
	            @Override public void onClick(View v) {
	                Intent intent= new Intent();
	                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	                // A package URI makes the settings screen open this app's own details page,
	                // where the permission can be switched on.
	                Uri uri= Uri.fromParts("package", getPackageName(), null);
	                intent.setData(uri);
	                startActivity(intent);
	            }
	        });
	        snackbarError.show();		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the first result is checked, so grantResults of {GRANTED, DENIED} reports true. An
		// empty array, as when the request is interrupted, reports false. requestCode is not used.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (requestAcceptListener!= null)
				requestAcceptListener.onRequestAccepted(true);
		} else {
			if (requestAcceptListener!= null)
				requestAcceptListener.onRequestAccepted(false);
		}		
	}
	
	public void hideKeyboard() {
		// Hiding needs a focused view's window token. With no focus, nothing happens.
		View view= getCurrentFocus();
		if (view!=null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void showProgress(final boolean show) {
		// Set before the view lookup, so isLocked changes even in layouts that have no progress
		// view.
		isLocked= show;
		
		// Only layouts that contain R.id.progressBar get the spinner. In others, only isLocked
		// changes.
		final View mProgressView = findViewById(R.id.progressBar);
		
		if (mProgressView!=null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				int mShortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
				
				// Visibility changes at once, so a hide takes effect immediately. The alpha fade
				// then runs and its end callback sets the same visibility again.
				mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
				mProgressView.animate().setDuration(mShortAnimTime).alpha(
						show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
					
					@Override
					public void onAnimationEnd(Animator animation) {
						mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
						
						mProgressView.requestFocus();
					}
				});
			} else {
				// Below API 18 the visibility just switches without any fade.
				mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
				
				mProgressView.requestFocus();
			}
		}
	}	
}
