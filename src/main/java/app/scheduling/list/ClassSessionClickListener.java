/*
 * Routes a tap to the adapter's listeners by action code: 0 passes the row to selectListener, and
 * every other code goes to infoListener. The session index comes from the view's tag set in
 * onBindViewHolder, and the tapped view's parent is passed along.
 */
package app.scheduling.list;

import android.view.View;

import com.app.schedulicity.model.scheduling.ClassSessionModel;

        public final class ClassSessionClickListener implements View.OnClickListener
        {
            /**
             * Code 0 is the row, 1 is the info icon, and 2 is the info icon of a session that is
             * not externally bookable; 1 and 2 take the same path.
             */
            public final int action;
            public final ClassSessionAdapter adapter;

            public ClassSessionClickListener(ClassSessionAdapter adapter, int action)
            {
                this.action = action;
                this.adapter = adapter;
            }

            @Override
            public final void onClick(View v)
            {
                switch(this.action)
                {
                    case 0:
                        if(this.adapter.selectListener != null)
                        {
                            // The tag must be an Integer holding a valid index into sessions. It
                            // is cast and unboxed, so a missing tag throws here.
                            ClassSessionModel sessionModel = this.adapter.sessions.get((int) v.getTag());
                            this.adapter.selectListener.onItemClick((View) v.getParent(), (int) v.getTag(), sessionModel);

                        }
                        break;
                    case 1:
                        if(this.adapter.infoListener != null)
                        {
                            ClassSessionModel sessionModel = this.adapter.sessions.get((int) v.getTag());
                            this.adapter.infoListener.onInfoClick((View) v.getParent(), (int) v.getTag(), sessionModel);
                        }
                        break;
                    default:
                        if(this.adapter.infoListener != null)
                        {
                            ClassSessionModel sessionModel = this.adapter.sessions.get((int) v.getTag());
                            this.adapter.infoListener.onInfoClick((View) v.getParent(), (int) v.getTag(), sessionModel);
                        }
                        break;
                }

            }
        }
