/*
 * Executor that hands each task to the AppLovin SDK utility that runs it on the UI thread.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor
{
  @Override
  public final void execute(Runnable runnable) {
    AppLovinSdkUtils.runOnUiThread( runnable );
  }
}
