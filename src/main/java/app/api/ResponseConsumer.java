/*
 * Serves as either the success Consumer or the error Consumer of an RxJava subscription, chosen by
 * kind: 0 expects a retrofit Response, while 1 and any other value expect a Throwable. Each kind
 * hands its input to ApiClient.handleError with the stored path and handler, then disposes the
 * shared CompositeDisposable, so one delivery ends the whole subscription.
 */
package app.api;

import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import logging.Logger;

public final class ResponseConsumer implements Consumer<Object> {
  public final int kind;
  public final ApiClient client;
  public final String path;
  public final ResponseHandler handler;
  public final CompositeDisposable disposable;

  public ResponseConsumer(final ApiClient client, String path, final ResponseHandler handler, final CompositeDisposable disposable, int kind) {
      this.kind = kind;
      this.client = client;
      this.path = path;
      this.handler = handler;
      this.disposable = disposable;
  }

  @Override
  public final void accept(final Object ob) {
      switch (kind) {
          case 0:
              {
                  Response<?> response = (Response<?>) ob;

                  try {
                      // OkHttp's Headers.get returns null for a missing header. Any exception here
                      // is logged and sent to Crashlytics, and handleError still runs afterwards.
                      client.broadcastMessage = response.headers().get("Broadcast-Message");
                  } catch (Exception ex) {
                      Logger.log(ex);
                      FirebaseCrashlytics.getInstance().recordException(ex);
                  }

                  client.handleError(response, path, handler);
                  disposable.dispose();
                  break;
              }

          case 1:
          {
              client.handleError((Throwable) ob, path, handler);
              disposable.dispose();
              break;
          }

          default:
          {
              client.handleError((Throwable) ob, path, handler);
              disposable.dispose();
              break;
          }
      }
  }
}
