/*
 * Picks one string set per device language and keeps it in a static cache. getInstance reads the
 * language of the first locale in the context's configuration. It builds the matching set only on
 * the first call or after that language changes, and hands back the same object otherwise.
 * forContext reaches the same cache. StringResources is a plain holder of public mutable fields. A
 * pack subclass replaces what it translates, so any field a pack leaves alone keeps its English
 * text. Fields declared without a value are null, not empty strings, in every set that does not
 * assign them.
 */
package unnamed;

import android.content.Context;

/**
 * The SDK's user-facing texts in the device's language: the Arabic pack (ArabicStrings), the
 * Turkish pack (CallerIdStrings), else the base set in English (LegislationStringResources).
 */
public class AppLegislationText {
    /**
     * The set handed out last, shared by every caller; null until the first getInstance call. Both
     * statics are private and touched only inside the synchronized getInstance, so two threads
     * never build two sets for the same language change.
     */
    private static StringResources instance;
    /**
     * Language code the cached set was built for. It is compared with the current code on each
     * call, and together with instance it decides whether a rebuild is needed.
     */
    private static String instanceLanguage;

    /** The texts for the language the context's resources use; kept until that language changes. */
    public static synchronized StringResources getInstance(Context context) {
        // Only the language part of the first locale counts. A list of French then Arabic gives
        // "fr", so the English set, while a regional Arabic locale such as ar-EG still gives "ar".
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        // Rebuilds when nothing is cached yet or the language moved. For example, a cache for "en"
        // and a device now on "tr" gives a new Turkish pack, and a second "tr" call returns that
        // same object. A caller that kept the old reference keeps the old texts.
        if (instance == null || !language.equals(instanceLanguage)) {
            // Matches the exact lowercase code, so only "ar" and "tr" pick a pack; every other
            // language falls to the base set.
            switch (language) {
                case "ar":
                    instance = new ArabicStrings();
                    break;
                case "tr":
                    instance = new CallerIdStrings();
                    break;
                default:
                    instance = new LegislationStringResources();
            }
            // Recorded after the switch so the next call compares against the language this set
            // was built for; it changes together with instance, inside the lock.
            instanceLanguage = language;
        }
        // Returns the shared object itself, not a copy. A write to one of its public fields is
        // seen by every later caller until the language changes.
        return instance;
    }

    /**
     * Same result as getInstance; the lock is taken by the method it delegates to, so this wrapper
     * needs none of its own.
     */
    public static StringResources forContext(Context context) {
        return getInstance(context);
    }

    /**
     * The base string set, in English: one field per text. A pack extends it and replaces the
     * texts it translates. Texts that hold "xxx" or "XXX" get a name or a number in its place.
     */
    public static class StringResources {
        // The texts the code reads
        public String appName = "Caller ID";
        /**
         * Same name as appName with a hyphen; a pack that replaces only one of the two leaves the
         * other in English.
         */
        public String appNameAlt = "Caller-ID";
        public String notificationTitle = "Call in progress";
        public String noSearchText = "Searching...";
        public String pendingNameText = "Identifying caller...";
        public String emptyNameText = "Unknown caller";
        /**
         * The lowercase xxx marks where the name goes, and the text ends in a colon and a space so
         * a count can follow. A translation keeps both the marker and the trailing space. The week
         * and month texts below follow the same shape.
         */
        public String todayDescription = "Calls with xxx today: ";
        public String weekDescription = "Calls with xxx this week: ";
        public String monthDescription = "Calls with xxx this month: ";
        /**
         * Talk-time counterparts of the three call-count texts above, with the same xxx marker and
         * the same trailing colon and space.
         */
        public String todayLabel = "Talk time with xxx today: ";
        public String weekLabel = "Talk time with xxx this week: ";
        public String monthLabel = "Talk time with xxx this month: ";
        /**
         * Covers all time rather than a period; same marker and ending as the others.
         */
        public String totalCallDurationText = "Total talk time with xxx: ";
        public String alternativeBody = "Get more out of your calls";
        public String alternativeBodyCheck = "Check who called";
        public String alternativeCta = "Try it";
        /**
         * Differs from alternativeCta only by the exclamation mark, so each must be translated on
         * its own.
         */
        public String featureCta = "Try it!";
        public String linkText = "Read the terms of use and privacy";
        public String liveNewsTitle = "Latest news";
        public String text = "Read more";
        public String emptyText = "Loading...";
        /**
         * General autostart request. Each text below ends by pointing to the next screen, so it
         * reads as the step that follows this message.
         */
        public String dialogMessage = "Allow the app to start automatically so it can show who is calling.";
        /**
         * Each of these texts names a setting on a screen that opens after the dialog. The field
         * names group the phone makers that share a text.
         */
        public String xiaomiOrVivoText = "Turn on Autostart for this app in the next screen.";
        public String huaweiOrHonorText = "Add this app to the protected apps in the next screen.";
        public String oppoText = "Allow this app in the startup apps in the next screen.";
        public String letvText = "Allow this app in the auto-start manager in the next screen.";
        /**
         * introTitle through toastMessage all speak of state privacy rights and the sale of
         * personal information.
         */
        public String introTitle = "Your state privacy rights";
        public String gotIt = "Got it";
        public String ccpaAccept = "Do not sell my personal information";
        public String ccpaDescription = "You can opt out of the sale of your personal information.";
        public String stateListButtonText = "Continue";
        /**
         * The ### pairs mark off the words privacy policy inside the sentence; a translation keeps
         * both pairs around its own words for it.
         */
        public String noLegislationHeaderText = "Your state has no privacy rights legislation for the sale of personal information. Read our ###privacy policy###.";
        public String noLegislationButtonText = "Close";
        public String toastMessage = "Your choice has been saved";
        /**
         * One text per weather condition, nine in all, none with an xxx marker.
         */
        public String weatherClearSky = "Clear sky";
        public String weatherFewClouds = "Few clouds";
        public String weatherScatteredClouds = "Scattered clouds";
        public String weatherBrokenClouds = "Broken clouds";
        public String weatherShowerRain = "Shower rain";
        public String weatherRain = "Rain";
        public String weatherThunderstorm = "Thunderstorm";
        public String weatherSnow = "Snow";
        public String weatherMist = "Mist";
        /**
         * The single cases have their own texts with no number. The plural ones carry the
         * uppercase XXX marker, so 5 minutes reads from minutesAgo with 5 in place of XXX.
         */
        public String justNow = "Just now";
        public String oneMinuteAgo = "One minute ago";
        /**
         * Uppercase XXX, unlike the lowercase xxx of the talk texts; a pack keeps the same case.
         */
        public String minutesAgo = "XXX minutes ago";
        public String oneHourAgo = "One hour ago";
        public String hoursAgo = "XXX hours ago";
        public String oneDayAgo = "One day ago";
        public String daysAgo = "XXX days ago";

        // The other texts of the packs: no screen here reads them, so the base set leaves them empty.
        public String about, aboutUs, acceptLabel, acceptPrivacyAndEula, acceptUpdateFirst, activateCallInfo,
                activateCallInfoAlt, adCustomization, adCustomizationLabel, adCustomizationTitle,
                adPersonalization, adPersonalizationAdapt, adPersonalizationAlt,
                adPersonalizationDescription, adPersonalizationTitle, addCallerToContacts,
                addCallersNotInContacts, addToContacts, addToContactsAlt, addedPropertyList,
                addedPropertyNext, additions, additionsAlt, address, addressAlt, allDeletedAlt, allow,
                alright, alsoWatch, alternativeAction, alternativeTrade, alternatives, alwaysShowCallerInfo,
                alwaysShowCallerInfoAlt, andere, appPreferencesUsed, appUpdated, appUpdatedAcceptPolicy,
                appUpdatedDetails, appUpdatedTitle, appearance, arcCallerInfoDescription, areYouSure,
                areYouSureDetail, areYouSureNoInfo, atHour, atTime, avoidUnwantedCalls, back, beware, block,
                blockCaller, blockContactConfirm, blockFutureCallsFromNumber, blockMainCall,
                blockNumberCalls, bottom, breakingNews, business, businessName, calendar, callAgain,
                callAgainQuestion, callBack, callBackHash, callBackQuestion, callCompleted, callCompletedAlt,
                callDuration, callDurationLabel, callEnd, callEndLabel, callInfo, callInfoAfterComplete,
                callInfoAfterMissed, callInfoAfterNoAnswer, callInfoAfterUnknownCall,
                callInfoAfterUnknownCallAlt, callInfoSettings, callLog, callLogPermissionInfo, callNow,
                callNumber, callResult, callStart, callStartLabel, callWithSkype, callWithWhatsapp, calling,
                callingAlt, callingDots, callingEllipsis, canAccessContacts, canCallLater, canManageCalls,
                canSeeLocationQuestion, canViewLocation, cancel, cancelAlt1, cancelAlt2, cancelAlt3,
                cancelAlt4, cancelDataContent, cancelDataContentAlt, cancelEdit, cancelLabel, cancelShort,
                cannotCallNumber, cannotCallNumberAlt, cannotTalkNow, cannotTalkNowText, cantTalkCallLater,
                cantTalkTextMe, category, ccLicenseData, changeSettings, changesTakeEffect, chooseTime, city,
                clear, close, closeWindow, commentSent, complete, completeAlt1, completeAlt2, completeSetup,
                completeSetupSpam, completedCall, completedCallMultiOptions, confirmBlockContact,
                confirmCloseWindow, confirmDataLoss, confirmDataLossAlt, confirmDeleteAll, confirmLossAlt,
                confirmNoCallInfo, confirmNoCallerInfo, confirmNoContactInfo, connectionCallBlocking,
                consentWithdrawNote, contactData, contactSaved, contactWithSuggestion,
                contactsCallsDescription, continueAction, continueAdPreferences, continueAdapt, continueAlt,
                continueAlt2, continueButton, continueConsent, continueCustomize, continueLabel,
                continueStepsNotice, continueText, continueThird, continueWithAttachment, country,
                crashDataConsent, crashDataFileDescription, createNewReminder, current, currentScreen,
                currentWeather, currentWeatherHeader, customMessage, customMessageDeleted, customNumber,
                customNumberEllipsis, customTime, customizeAdPersonalization, dailyForecast,
                dailyForecastHeader, darkMode, darkModeAvailable, darkModeHeader, darkModeLabel, darkTheme,
                darkThemeDescription, data, dataDeleteFailed, dataDeleteSuccess, dataDeleted,
                dataFileDescription, dearUserFeatures, dearUserTerms, delete, deleteConfirmLong,
                deleteDataAndContent, deleteDataContentShort, deletedAll, deletedAllAlt, describeProblem,
                detailedWeatherHint, details, doNotAskAgain, done, dontAskAgain, dontShowAgainForNumber,
                dontWorry, drag, duration, editContact, editInfoForNumber, emailDisabled, emailDisabledAlt,
                emailIssue, enable, enableAlt, enableAlt2, enableCallInfoFuture, enableCallerIdToUse,
                enableDetailedWeather, enableScreenFuture, enableSettingsBenefit, enableSettingsCallers,
                enableSettingsWarning, enableWindowQuestion, endCall, english, enterName, entertainment,
                errorOccurred, errorRetry, everythingDeleted, executedCall, executedCallAlt, executedCalls,
                extras, extrasAlt, featureAdded, featureAddedList, featureDisplayLong, featureGrants,
                featureGrantsAlt, featureGrantsLong, featureShowInfo, featureShowInfoAlt, feelsLike,
                fillAllFields, filterContact, finishedCalls, firstName, fitrina, fiveMinutes, foggy,
                foggyAlt, foundIn, foundInContacts, freeCallInfoWarning, freeFollowUpCall, freePostCallInfo,
                friday, fromSettings, getBetterExperience, getCallerInfoNow, getMaxPerformance, getMoreInfo,
                getMoreInfoDetail, getMoreInformation, getRidOfAds, getRidOfSpamCalls, goodAfternoon,
                goodEvening, goodEveningAlt, goodMorning, greatFeatureAllCallers, greatFeatureDescription,
                greatFeatureInstant, greatFeatureSpam, greatFeatureSpamAlt, health, heavyRain,
                helpFindCaller, helpIdentifyCaller, helpIdentifyNumber, helpOthersIdentify, historicalFact,
                hourlyForecast, humidity, icy, identifiesCallsForYou, identifyCallersAll, identifyCallersAlt,
                identifyContact, ignore, improveCallExperience, improveExperience, improveWord, inContacts,
                inSettings, incomingCall, incomingCallOptions, infoAbout, infoAboutAlt, install,
                instantCallInfo, keep, keepPreferencesNotice, keepWindow, keepWindowAlt, last, last30Days,
                lastCall, lastName, laterLabel, latestDevelopments, leave, leaveScreenQuestion, letterR,
                licenses, licensesAlt, likeLabel, loadingAlt, location, locationAlt, locationConsentText,
                locationPermission, locationPermissionNeeded, looksLike, mapLabel, messageSent, messages,
                micMuted, micUnmuted, middle, missedCall, missedCallAfterOptions, missedCallAlt,
                missedCallCount, missedCallEndedOptions, missedCallMultiOptions, missedCallNotAnswered,
                missedCallNotAnswered2, missedCallOptions, missedCallOptionsShort, missedCallTitle,
                missedCalls, missedNotAnswered, missedOneCall, missingPermission, monday, moreInfoHere,
                moreLabel, multiOptionsAfterUnknown, multiPermission, myReminder, nation,
                nearbyContactsDescription, newContact, newFeature, newFeatureIdentifiesCallers,
                newsWeatherUpdate, noAnswer, noAnswerAlt, noAnswerAlt2, noAnswerLabel, noResultsPoorSignal,
                noThanks, noTitle, note, noteAlt, noteReenable, numberBlocked, numberUnblocked, ok, okAlt,
                okAlt1, okAlt2, okAlt3, okLabel, onMyWay, onTheWay, oneHour, openAir, other, otherAlt,
                outgoingCall, permissionMissing, permissions, permissionsExplained, permissionsNeededText,
                personalReminder, pleaseNote, postCallEnableRequirement, postCallFeature, postCallInfo,
                postCallNonContactOptions, postCallPermissionsRequired, postCallSettings,
                postCallWelcomeText, postalCode, press, pressure, previousDataLicense, privateNumber,
                privateNumberAlt, problemDescription, processing, processingAlt, quickReply, rainChance,
                rainy, rateCompany, readFullArticle, readTermsPrivacyAlt, readersAlsoViewed,
                realtimeCallInfo, realtimeCallInfoAlt, realtimeCallInfoNote, realtimeCallInfoRequirement,
                realtimeOnlyIfEnabled, reject, rejectedCall, rejectedCallOptions, remindMeLater,
                remindMePrivacy, remindMeText, reminder, reminderDeleted, reminderDeletedAlt, reminderSet,
                removeAllDataWarning, reportFault, reportIssue, reportProblem, requiresEula, resetAdId,
                ringerMuted, ringerUnmuted, ringtoneMuted, ringtoneUnmuted, saturday, save, saveAlt,
                saveContact, saveLabel, saveUpper, science, screenPositionSuffix, searchNumber,
                searchNumberAlt, searchOnGoogle, searchResults, searchingAlt, seeCaller, send, sendAlt,
                sendEmail, sendErrorEmail, sendShortText, sendSms, sendingSms, sent, sentEllipsis,
                setAdCustomization, setAdCustomizationAlt, setReminder, settingRequiresEula, settings,
                settingsAlt, settingsCall, settingsCallSearch, settingsUpdated, setupIncompleteBlock,
                setupIncompleteCallers, shareContactMessage, shareExperience, shortTextMessage,
                shortTextSendError, showCallInfo, showCallInfoAlways, showCallInfoAlwaysAlt,
                showCallInfoForContacts, showCallInfoForContactsAlt, showContactCallInfo, showRelevantAds,
                showRemindersInNotifications, showRemindersInNotificationsAlt, showRemindersNotifications,
                site, sms, smsFailed, snowy, sorryCannotTalk, sorryCantTalk, spamCaller, spamCallerLower,
                spamMessageWithId, spamWarningMessage, sponsor, sport, sports, startCall, stay, success,
                successAlt, summary, sunTimes, sunday, sunrise, sunriseAt, sunriseLabel, sunriseSunsetToday,
                sunset, sunsetAt, sunsetLabel, sureHappyToHelp, swipeToStart, talkLaterQuestion, tapForMore,
                tapToCall, tapToReturnCall, tapToSendEmail, tapToViewMap, technology, termsUpdatedMessage,
                thanks, thanksForHelp, thanksForHelping, thirtyMinutes, thisCall, thursday, today,
                toggleDarkMode, tomorrow, top, tryPostCallInfo, tuesday, twoAppsWarning, twoCallAppsWarning,
                undo, unknown, unknownCallIdentified, unknownCallOptions, unknownCallerAlt, unknownContact,
                unknownContactAlt, unknownNumber, unknownNumberAlt, unknownPersonAlt, unknownWeather,
                unwantedCallsMessage, unwantedContact, unwantedContactAlt, useLocationForResults,
                usedPreferences, version, versionX, viewCallInfo, viewFullArticle, wantBetterService,
                warnFriends, weatherDataOpenWeather, weatherDataSource, weatherForecast, weatherToday, web,
                wednesday, welcomeToApp, whoCalls, whoCallsDescription, whoIsCalling, whoIsNearby, wind,
                windy, wordOfTheDay, work, workNumber, world, writeComment, writeComment2, writeEmail,
                writePersonalMessage, xTimesLast30, yesAccept, yesEnable, yourLocation, yourPosition;
    }
}
