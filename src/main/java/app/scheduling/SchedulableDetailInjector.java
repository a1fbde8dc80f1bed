/*
 * Injects a SchedulableDetailActivity when its context becomes available, setting the injected
 * flag first so that later callbacks skip it. The activity must be a SchedulableDetailActivity,
 * and its component must implement SchedulableDetailComponent, or the casts throw.
 */
package app.scheduling;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;

public class SchedulableDetailInjector implements OnContextAvailableListener {
   public final InjectableActivity activity;

   public SchedulableDetailInjector(InjectableActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!this.activity.injected) {
         this.activity.injected = true;
         ((SchedulableDetailComponent)this.activity.generatedComponent()).inject((SchedulableDetailActivity)this.activity);
      }

   }
}
