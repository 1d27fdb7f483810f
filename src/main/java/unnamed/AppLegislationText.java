package unnamed;

import android.content.Context;

/**
 * The SDK's user-facing texts (English), one public field per text the screens read. Texts that
 * hold "xxx" get the caller's name in its place.
 */
public class AppLegislationText {
    public static AppLegislationText instance;

    public String appName = "Caller ID";
    public String appNameAlt = "Caller-ID";
    public String notificationTitle = "Call in progress";
    public String noSearchText = "Searching...";
    public String pendingNameText = "Identifying caller...";
    public String emptyNameText = "No name.";
    public String todayLabel = "Today";
    public String weekLabel = "This week";
    public String monthLabel = "This month";
    public String todayDescription = "Calls with xxx today: ";
    public String weekDescription = "Calls with xxx this week: ";
    public String monthDescription = "Calls with xxx this month: ";
    public String totalCallDurationText = "Total talk time with xxx: ";
    public String alternativeBody = "Get more out of your calls";
    public String alternativeBodyCheck = "Check who called";
    public String alternativeCta = "Try it";
    public String featureCta = "Open";
    public String linkText = "Learn more";
    public String liveNewsTitle = "Live news";
    public String text = "Read more";
    public String emptyText = "No news right now";
    public String dialogMessage = "Allow the app to start automatically so it can show who is calling.";
    public String xiaomiOrVivoText = "Turn on Autostart for this app in the next screen.";
    public String huaweiOrHonorText = "Allow this app to launch in the next screen.";
    public String oppoText = "Allow auto startup for this app in the next screen.";
    public String letvText = "Allow this app in the auto-start manager in the next screen.";
    public String introTitle = "Your state privacy rights";
    public String gotIt = "Got it";
    public String ccpaAccept = "Do not sell my personal information";
    public String ccpaDescription = "You can opt out of the sale of your personal information.";
    public String stateListButtonText = "Continue";
    public String noLegislationHeaderText = "Your state has no privacy rights legislation for the sale of personal information.";
    public String noLegislationButtonText = "Close";
    public String toastMessage = "Your choice has been saved";

    public static synchronized AppLegislationText getInstance(Context context) {
        if (instance == null) {
            instance = new AppLegislationText();
        }
        return instance;
    }

    public static AppLegislationText forContext(Context context) {
        return getInstance(context);
    }
}
