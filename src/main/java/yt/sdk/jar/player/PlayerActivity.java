/*
 * Full-screen landscape video player whose views are built in code: a VideoView filling the
 * screen, a centred loading panel with a spinner and message, and a top strip holding a hidden
 * close button. onCreate builds the views, picks the source from the intent extras and hands it to
 * playSource, which wires up prepare, error and media-controller handling. The lifecycle methods
 * resume, pause and release playback. Errors surface through a dialog whose button closes the
 * activity. ControlsHandler reveals the close button and shakes the strip when it receives a
 * message.
 */
package yt.sdk.jar.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ironsource.mobilcore.MobileCore;

import unnamed.AdController;
import unnamed.Helpers;
import unnamed.Logger;

public class PlayerActivity extends Activity implements OnClickListener {

	/**
	 * Default source, kept only when the intent carries no extras; with an extras bundle it is
	 * replaced by the url extra, which is null when that key is missing.
	 */
	private String url = "rtsp://203.0.113.10:554/playlists/hotshots_hvga.hpl.3gp";
	
	private VideoView videoView;
	private LinearLayout loadingLayout;
	private TextView messageView;
	private RelativeLayout overlayLayout;
	/**
	 * Local file path from the path extra; played only when url ended up null.
	 */
	private String path;
	private ImageButton closeButton;
	private MediaController mediaController;
	private Animation shakeAnimation;

	public PlayerActivity() {
		new ControlsHandler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is why this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);    	
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        RelativeLayout layout = new RelativeLayout(this);
        setContentView (layout, new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new VideoView(this);
		RelativeLayout.LayoutParams volp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		volp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView (videoView, volp);
        
        LinearLayout.LayoutParams defaultlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        defaultlp.gravity = Gravity.CENTER;
        
        loadingLayout = new LinearLayout(this);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        
        ProgressBar pb = new ProgressBar(this);
        loadingLayout.addView(pb, defaultlp);
      
        messageView = new TextView(this);
        messageView.setText(getString(Helpers.helper.findResource(PlayerActivity.this, "string", "yt_video_conn_msg")));
		int fontColor = getResources().getColor(Helpers.helper.findResource(PlayerActivity.this, "color", "yt_progress_bar_text_color"));
        messageView.setTextColor(fontColor);
        loadingLayout.addView(messageView, defaultlp);
        
        RelativeLayout.LayoutParams loadinglp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadinglp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(loadingLayout, loadinglp);
        
		// Converts dp to pixels with rounding: at density 2.0 the strip is 360*2+0.5 = 720.5,
		// truncated to 720 px wide, and 53*2+0.5 = 106.5, so 106 px tall.
		final float scale = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(
				(int) (360 * scale + 0.5f), (int) (53 * scale + 0.5f));
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        overlayLayout = new RelativeLayout(this);
        layout.addView(overlayLayout, overlayParams);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
			try {
				url = extras.getString("url");
			} catch (Exception e) {
			}
			try {
				path = extras.getString("path");
			} catch (Exception e) {
			}

        }
        // url is tried before path, so when both extras are present the url wins; with a bundle
        // that holds neither, nothing plays and only a log line is written.
        if(url != null){
            playSource(url, false);
        }else if(path != null){
        	playSource(path, true);
        }else{
			Logger.log(PlayerActivity.class, "Both url & path is empty!");
        }
        
        closeButton = new ImageButton(this);
        closeButton.setImageResource(Helpers.helper.findResource(this, "drawable", "yt_ad_close"));
        closeButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        // Hidden until ControlsHandler makes it visible; pressing it hides the whole strip, not
        // just the button.
        closeButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        shakeAnimation = AnimationUtils.loadAnimation(this, Helpers.helper.findResource(this, "anim", "yt_shake"));
        
        closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				overlayLayout.setVisibility(View.GONE);
			}
		});
        closeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        overlayLayout.addView(closeButton, closeButtonParams);
		AdController.getInstance(this).start(PlayerActivity.this);
		MobileCore.showStickee(this, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU);
    }
	
	/**
	 * Points videoView at the source and installs its listeners and a MediaController; any
	 * exception thrown while doing so is turned into the error dialog.
	 */
	private void playSource(String url, boolean local){
        try {
            
    		// For an empty local path the link error text is shown in the loading panel, but the
    		// method still goes on to parse and set the empty uri.
    		if(local && (url == null || url.length() == 0)){
    			String msg = getString(Helpers.helper.findResource(this, "string", "yt_msg_link_err"));
                try{
                	messageView.setText(msg);
                	loadingLayout.setVisibility(View.VISIBLE);
                }catch(Exception ex){}    			
    		}
     
            Uri video = Uri.parse(url);
            videoView.setVideoURI(video);
    		videoView.setOnCompletionListener(new OnCompletionListener() {
 				@Override
 				public void onCompletion(MediaPlayer vmp) {
 				}
 			});
			// Starts playback once the video is ready, hides the loading panel and shows the
			// controls for 10000 ms; it uses mediaController, which is assigned further down in
			// this method.
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer vmp) {
					videoView.start();
					loadingLayout.setVisibility(View.GONE);
					mediaController.show(10000);
				}
			});
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
 				@Override
 				public boolean onError(MediaPlayer mp, int what, int extra) {
 					showErrorDialog(getString(Helpers.helper.findResource(PlayerActivity.this, "string", "yt_msg_error")));
 					return true;
 				}
 			});
			mediaController = new MediaController(this);
			mediaController.show(10000);
			videoView.setMediaController(mediaController);
            videoView.requestFocus();            
        } catch (Exception e) {
        	showErrorDialog(getString(Helpers.helper.findResource(PlayerActivity.this, "string", "yt_msg_error")));
        }
	}	
	
    @Override
    protected void onPause() {
    	super.onPause();

    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Restarts playback each time the activity comes back to the front, matching the pause in
    	// onStop.
    	if(videoView != null){
    		videoView.start();
    	}
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	if(videoView != null){
    		videoView.pause();
    	}
    }       
    
    @Override
	protected void onDestroy() {
    	// Stops and releases the player and drops the view reference, which turns the null checks
    	// in onResume and onStop into no-ops afterwards.
    	if(videoView != null){
    		videoView.stopPlayback();
    		videoView = null;
    	}
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
    
    /**
     * Builds a cancelable dialog with no title whose Back button finishes the activity; any
     * exception while building or showing it is only logged.
     */
    private void showErrorDialog(final String message){
			try {
				AlertDialog.Builder ad = new AlertDialog.Builder(PlayerActivity.this);
				ad.setCancelable(true);
		        ad.setIcon(null);
		        ad.setTitle(null);
		        ad.setMessage(message);
		        ad.setInverseBackgroundForced(true);
		        ad.setPositiveButton("Back", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int arg1) {
						PlayerActivity.this.finish();
		                dialog.dismiss();		                		                
		            }
		        });
		        
		        ad.create().show();
		        
			} catch (Exception e) {
				Logger.log(PlayerActivity.class, "Problem showing error dialog: " + e.toString());
			}
    }

	@Override
	public void onClick(View v) {
				
	}
	
	/**
	 * Reacts to any message by posting a Runnable to its own queue. That Runnable shows the close
	 * button and, when the strip and animation exist, starts the shake on the strip; nothing
	 * happens while the close button is still null.
	 */
	final class ControlsHandler extends Handler {
		
		private PlayerActivity activity = PlayerActivity.this;
		
		@Override
		public void handleMessage(Message msg) {
			post(new Runnable() {
				@Override
				public void run() {
					if(activity.closeButton != null){
						activity.closeButton.setVisibility(View.VISIBLE);
						if(activity.overlayLayout != null && activity.shakeAnimation != null){
							activity.overlayLayout.startAnimation(activity.shakeAnimation);
						}
					}
				}
			});
		}
	}
	
}
