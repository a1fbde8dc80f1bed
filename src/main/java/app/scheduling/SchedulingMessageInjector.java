/*
 * Injects a SchedulingMessageActivity once its context is available, setting the injected flag
 * before injecting so that it runs only once. The base must be a SchedulingMessageActivity whose
 * component implements SchedulingMessageActivityInjector, or the casts throw.
 */
package app.scheduling;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.schedulicity.ui.activity.scheduling.SchedulingMessageActivity;

public class SchedulingMessageInjector implements OnContextAvailableListener {
   public final SchedulingMessageActivityBase activity;

   public SchedulingMessageInjector(SchedulingMessageActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!this.activity.injected) {
         this.activity.injected = true;
         ((SchedulingMessageActivityInjector)this.activity.generatedComponent()).inject((SchedulingMessageActivity)this.activity);
      }

   }
}
