/*
 * Supplies Arabic text for the app's string table by assigning fixed literals to fields inherited
 * from AppLegislationText.StringResources. Everything happens in the constructor, so an instance
 * is complete once built and holds no other state or logic. Some values carry placeholder tokens
 * such as xxx, XXX, XX:XX, ××:××, [X] or ###, and these must be kept exactly as written if another
 * part of the program substitutes into them. Any inherited field not assigned here keeps whatever
 * value the parent class gives it.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ArabicStrings extends AppLegislationText.StringResources {
    /**
     * Java runs the parent constructor and its field initializers before this body, so each value
     * set here replaces any default the parent assigned to the same field.
     */
    public ArabicStrings() {
        // remindMeLater and remindMePrivacy hold identical text, so a wording change has to be
        // made in both fields.
        this.remindMeLater = "ذكِرني بخصوص...";
        this.addToContacts = "إضافة إلي جهات الاتصال";
        this.readFullArticle = "اطَلِع علي المقالة كاملة";
        this.adCustomization = "تخصيص الإعلان";
        // adCustomization, adCustomizationTitle and adCustomizationLabel share one string; each is
        // a separate field, so each needs its own edit.
        this.adCustomizationTitle = "تخصيص الإعلان";
        this.adCustomizationLabel = "تخصيص الإعلان";
        this.emailDisabled = "عطل في البريد الإلكتروني";
        this.areYouSure = "هل أنت متأكد؟";
        this.areYouSureDetail = "هل أنت متأكد ؟ إذا واصلت الخطوات, ستُلغى جميع البيانات والمحتوى ولن يمكننا تقديم خدماتنا لك. لتواصل استخدام التطبيق, ستحتاج إلى إعادة الاختيار.";
        this.continueStepsNotice = "بمواصلة الخطوات, سيتم تنبيهك إلى بريدك الإلكتروني حيث يُرفق ملف البيانات";
        this.callInfoSettings = "إعدادات معلومات الاتصال";
        // cancel, cancelAlt1, cancelAlt2, cancelAlt3 and cancelAlt4 all carry the same word, as do
        // the ok and complete groups below; the suffixes select fields, not different wordings.
        this.cancel = "إلغاء";
        this.cancelAlt1 = "إلغاء";
        this.cancelAlt2 = "إلغاء";
        this.cancelAlt3 = "إلغاء";
        this.executedCalls = "مكالمات منفذة";
        this.cancelDataContent = "إلغاء بياناتك والمحتوى الخاص بك";
        this.cancelDataContentAlt = "إلغاء بياناتك والمحتوى الخاص بك";
        this.confirmCloseWindow = "هل تريد حقا إغلاق هذه النافذة";
        this.emailDisabledAlt = "عطل في البريد الإلكتروني";
        this.keepWindow = "إبقاء النافذة";
        this.keepWindowAlt = "إبقاء النافذة";
        this.closeWindow = "إغلاق النافذة";
        this.missedCalls = "مكالمات لم يتم الرد عليها";
        this.ok = "حسنا";
        this.okAlt1 = "حسنا";
        this.okAlt2 = "حسنا";
        this.complete = "استكمال";
        this.completeAlt1 = "استكمال";
        this.completeAlt2 = "استكمال";
        this.reportFault = "الإبلاغ عن عطل";
        this.processing = "معالجة!";
        this.processingAlt = "معالجة!";
        this.addedPropertyNext = "أضيفت الخاصية التالية:";
        this.thisCall = "هذه المكالمة";
        // emptyNameText and unknownCallerAlt hold the same unknown-caller label.
        this.emptyNameText = "متصل مجهول";
        this.unknownCallerAlt = "متصل مجهول";
        this.showRemindersInNotifications = "أظهر التذكيرات في الإشعارات";
        this.showRemindersInNotificationsAlt = "أظهر التذكيرات في الإشعارات";
        this.cannotCallNumber = "لا يمكن الاتصال بهذا الرقم";
        this.searchNumber = "البحث عن رقم....";
        this.contactData = "بيانات الاتصال";
        this.startCall = "بدء المكالمة";
        this.permissions = "التصاريح";
        // The XX here is written in Latin capitals, not the × signs used in shortTextSendError, so
        // a lookup for one token will not match the other.
        this.errorRetry = "خطأ: XX- أعد المحاولة";
        this.goodMorning = "صباح الخير";
        this.goodEvening = "مساء الخير";
        this.goodEveningAlt = "مساء الخير";
        // This value holds two separate ××:×× tokens made of the × sign, one for sunrise and one
        // for sunset; replacing only the first occurrence would leave the sunset time unfilled.
        this.sunriseSunsetToday = "اليوم, الشمس تشرق في تمام الساعة ××:×× وتغرب في تمام الساعة ××:××";
        this.summary = "ملخص";
        this.lastCall = "آخر مكالمة";
        // "xxx" marks the contact, as CallLogManager fills it. The same token appears in the
        // count and duration lines that follow, up to totalCallDurationText.
        this.todayDescription = "عدد المكالمات مع xxx اليوم:";
        this.weekDescription = "عدد المكالمات مع xxx هذا الأسبوع:";
        this.monthDescription = "عدد المكالمات مع xxx هذا الشهر:";
        this.todayLabel = "دقائق الاتصال مع xxx اليوم:";
        this.weekLabel = "دقائق الاتصال مع xxx هذا الأسبوع:";
        this.monthLabel = "دقائق الاتصال مع xxx هذا الشهر:";
        this.totalCallDurationText = "إجمالي دقائق الاتصال مع xxx:";
        this.alternativeAction = "عمل بديل";
        this.unwantedContact = "جهة اتصال غير مرغوبة";
        this.unwantedContactAlt = "جهة اتصال غير مرغوبة";
        this.searchResults = "نتائج البحث";
        this.unknownContact = "جهة اتصال مجهولة";
        this.unknownContactAlt = "جهة اتصال مجهولة";
        // letterR is a single Arabic character, and it is the only one-letter value in the table.
        this.letterR = "ر";
        this.enterName = "أدخل الاسم";
        this.avoidUnwantedCalls = "تجنب المكالمات غير المرغوبة";
        // The doubled backslashes leave a backslash followed by n in the string rather than a line
        // feed, so a line break appears only if whatever displays the text converts that pair; the
        // four × signs stand for the number.
        this.unwantedCallsMessage = "مرحبا! أريد أبلاغكم أنني أتلقى مكالمات غير مرغوبة من هذا الرقم: ×××× \\n\\n إذا أردت تنبيهك بالمكالمات غير المرغوبة, يجب تحميل هذا التطبيق مع هوية المتصل:";
        this.back = "تراجع";
        this.numberBlocked = "تم حجب هذا الرقم";
        this.numberUnblocked = "تم فتح التواصل مع الرقم";
        this.confirmBlockContact = "هل أنت متأكد من حجب جهة الاتصال هذه؟";
        this.cannotTalkNow = "لا يمكنني التحدث الآن, سأتصل بك لاحقًا؟";
        this.cannotTalkNowText = "لا يمكنني التحدث الآن, أرسل لي رسالة نصية";
        this.onMyWay = "في طريقي";
        this.customMessage = "رسالة مخصصة";
        this.shortTextMessage = "رسالة نصية قصيرة";
        this.ignore = "تجاهل";
        this.errorOccurred = "حدث خطأ!";
        this.privateNumber = "رقم خاص....";
        // noSearchText holds the searching-in-progress text, the same as searchingAlt, so go by
        // the value here rather than the field name.
        this.noSearchText = "جاري البحث....";
        this.noAnswer = "بدون رد";
        this.noAnswerAlt = "بدون رد";
        this.noAnswerAlt2 = "بدون رد";
        this.save = "حفظ";
        this.saveAlt = "حفظ";
        this.saveContact = "حفظ جهة الاتصال";
        this.send = "إرسال";
        this.inContacts = "ضمن جهات الاتصال";
        this.missedCallNotAnswered = "مكالمة لم يتم الرد عليها";
        this.missedCallNotAnswered2 = "مكالمة لم يتم الرد عليها";
        this.executedCall = "مكالمة منفذة";
        this.executedCallAlt = "مكالمة منفذة";
        // versionX carries a single × sign as its token, unlike the two-sign ×× used for error
        // codes.
        this.versionX = "الإصدار ×";
        this.block = "حجب";
        this.helpIdentifyNumber = "ساعد الآخرين في التعرف على هذا الرقم";
        this.thanksForHelp = "شكرا للمساعدة!";
        this.sendAlt = "أرسل";
        this.doNotAskAgain = "لا تسأل مرة أخرى";
        this.multiPermission = "تصريح متعدد";
        this.callLog = "سجل المكالمات";
        this.sendShortText = "إرسال رسالة نصية قصيرة";
        // The ×× token sits at the very end, after the second colon, where an error code would be
        // appended.
        this.shortTextSendError = "خطأ في إرسال الرسالة النصية القصيرة. خطأ: ××";
        this.blockFutureCallsFromNumber = "حجب المكالمات من هذا الرقم مستقبلًا";
        this.setAdCustomization = "ضبط تخصيص الإعلان؟";
        this.delete = "حذف";
        this.setAdCustomizationAlt = "ضبط تخصيص الإعلان؟";
        this.keepPreferencesNotice = "بالاستمرار, يمكنك تخصيص تفضيلاتك المتعلقة بالإعلانات الشخصية.";
        this.continueAction = "استمر";
        this.settingsCall = "الإعدادات- الاتصال";
        this.blockMainCall = "حجب اتصال رئيسي";
        this.callInfoAfterUnknownCall = "معلومات الاتصال بعد مكالمة واردة من رقم ليس مدرج ضمن جهات الاتصال لديك مع خيارات متعددة لإدارة معلومات جهة الاتصال";
        this.callInfoAfterUnknownCallAlt = "معلومات الاتصال بعد مكالمة واردة من رقم ليس مدرج ضمن جهات الاتصال لديك مع خيارات متعددة لإدارة معلومات جهة الاتصال";
        // Like unwantedCallsMessage, this text and featureShowInfoAlt use backslash-n pairs, not
        // real line feeds, to separate the two paragraphs.
        this.featureShowInfo = "هذه الخاصية الرائعة ستظهر لك معلومات عن المتصل غير المدرج ضمن قائمة جهات الاتصال لديك. سيكون لديك أيضا خيارات عديدة لإدارة معلومات جهة الاتصال. \\n\\n تجاهل هذه الخاصية الرائعة سيمنعك من مطالعة هذه المعلومات المفيدة.";
        this.featureShowInfoAlt = "هذه الخاصية الرائعة ستظهر لك معلومات عن المتصل غير المدرج ضمن قائمة جهات الاتصال لديك. سيكون لديك أيضا خيارات عديدة لإدارة معلومات جهة الاتصال. \\n\\n تجاهل هذه الخاصية الرائعة سيمنعك من مطالعة هذه المعلومات المفيدة.";
        // areYouSureNoInfo also splits its paragraphs with a literal backslash-n pair.
        this.areYouSureNoInfo = "هل أنت متأكد؟ \\n\\n لم يمكنك مطالعة أي معلومات عن الاتصال.";
        this.featureGrants = "تمنحك هذه الخاصية الرائعة معلومات عن أي متصل وتساعدك في تجنب المتصلين غير المرغوبين.";
        this.featureGrantsAlt = "تمنحك هذه الخاصية الرائعة معلومات عن أي متصل وتساعدك في تجنب المتصلين غير المرغوبين.";
        this.activateCallInfo = "تُفعل معلومات الاتصال اللحظية فقط خاصية واحدة أخرى على الأقل مُفعلة. .";
        this.activateCallInfoAlt = "تُفعل معلومات الاتصال اللحظية فقط خاصية واحدة أخرى على الأقل مُفعلة. .";
        this.note = "ملحوظة: لن تظهر معلومات الاتصال لك حتى يُعاد تفعيلها.";
        this.noteAlt = "ملحوظة: لن تظهر معلومات الاتصال لك حتى يُعاد تفعيلها.";
        this.showCallInfoAlways = "أظهر معلومات الاتصال دائمًا";
        this.showCallInfoAlwaysAlt = "أظهر معلومات الاتصال دائمًا";
        // Each feature in the list is introduced by a backslash-n pair followed by a dash, and the
        // string ends with one more such pair, so any code that splits on that sequence will yield
        // an empty last item.
        this.addedPropertyList = "تم إضافة الخاصية التالية: \\n\\n- هوية المتصل لحظيا\\n\\n- مكالمات لم يتم الرد عليها \\n\\n- مكالمات منفذة \\n\\n- بدون رد \\n\\n- متصل مجهول \\n\\n";
        this.addCallersNotInContacts = "تعريف المتصلين- إضافة إلى المتصلين غير المدرجين ضمن قائمة جهات الاتصال لديك.";
        this.callInfoAfterMissed = "معلومات الاتصال بعد المكالمة الفائتة مع خيارات متعددة لإدارة معلومات الاتصال.";
        this.callInfoAfterComplete = "معلومات الاتصال بعد استكمال المكالمة مع خيارات متعددة لإدارة معلومات الاتصال.";
        this.callInfoAfterNoAnswer = "معلومات الاتصال بعد مكالمة بدون رد مع خيارات متعددة لإدارة معلومات الاتصال.";
        this.showContactCallInfo = "إظهار معلومات الاتصال الخاصة بجهات الاتصال";
        this.location = "موقعك";
        this.locationAlt = "موقعك";
        this.instantCallInfo = "معلومات اتصال لحظية";
        this.other = "أخرى";
        this.otherAlt = "أخرى";
        this.searchingAlt = "جاري البحث....";
        this.infoAbout = "معلومات عن";
        this.infoAboutAlt = "معلومات عن";
        // linkText holds the read-terms-and-privacy label, the same text as readTermsPrivacyAlt.
        this.linkText = "اقرأ شروط الاستخدام والخصوصية";
        this.readTermsPrivacyAlt = "اقرأ شروط الاستخدام والخصوصية";
        this.previousDataLicense = "البيانات السابقة مرخصة برقم CC BY-SA 3.0 US";
        this.dataFileDescription = "يحتوي الملف على بيانات الأعطال المرتبطة بعطل التطبيق لديك. تُستخدم البيانات المجمعة فقط لإبلاغنا بالأعطال في التطبيق لديك حتى يتمكن المطورون لدينا من تحليل أسباب الأخطاء وإصلاح أي عطل مستقبلًا. لا يحتوي الملف بأي شكل على تعريف للمستخدمين أو أي معلومات شخصية ويُستخدم فقط لحل المشكلات المُبلغ عنها.";
        this.continueConsent = "بالاستمرار, أنت تؤكد موافقك على هذه الخدمة لتحصل على حقوق غير مقيدة لجمع بيانات إبلاغ الأعطال للغرض المذكور أعلاه.";
        this.viewCallInfo = "انظر معلومات الاتصال";
        this.enableCallInfoFuture = "تفعيل معلومات الاتصال للمكالمات المستقبلية";
        this.enable = "تفعيل";
        this.enableAlt = "تفعيل";
        this.getBetterExperience = "احصل على تجربة اتصال أفضل";
        this.enableWindowQuestion = "هل تريد تفعيل هذه النافذة للمكالمات المستقبلية؟ \\n\\n ستظهر فقط بعد انتهاء المكالمة.";
        this.yesEnable = "نعم, فعّلها";
        // The english field holds the Arabic word for the English language, not English text.
        this.english = "الإنجليزية";
        // emptyText holds the loading message, while searchingAlt and noSearchText hold the
        // searching message.
        this.emptyText = "جار التحميل…";
        this.confirmNoContactInfo = "هل أنت متأكد؟ لن تتمكن من رؤية أي معلومات جهة اتصال بعد.";
        this.featureGrantsLong = "تمنحك هذه الميزة الرائعة معلومات عن أي شخص يتصل بك وتساعدك على تجنب المتصلين غير المرغوب فيهم";
        this.confirmDataLoss = "هل أنت متأكد؟ سيتم فقدان كافة البيانات.";
        this.confirmDataLossAlt = "هل أنت متأكد؟ سيتم فقدان كافة البيانات.";
        this.deletedAll = "تم حذف كل شيء";
        this.deletedAllAlt = "تم حذف كل شيء";
        this.additions = "إضافات";
        this.additionsAlt = "إضافات";
        // The count is marked by [X] in brackets, and the 30 days are fixed in the text, so only
        // the count is meant to vary.
        this.xTimesLast30 = "[X] مرة في آخر 30 يوم";
        this.fiveMinutes = "5 دقائق";
        this.thirtyMinutes = "30 دقيقة";
        this.oneHour = "ساعة واحدة";
        // oneMinuteAgo and oneHourAgo are complete phrases with no token; the plural forms
        // minutesAgo and hoursAgo further down carry XXX instead.
        this.oneMinuteAgo = "من دقيقة فائتة";
        this.addToContactsAlt = "إضافة إلي جهات الاتصال";
        this.address = "العنوان";
        this.oneHourAgo = "من ساعة فائتة";
        // atHour uses Latin XX:XX, matching sunriseAt and sunsetAt but not the ××:×× form in
        // sunriseSunsetToday.
        this.atHour = "في الساعة XX:XX";
        this.blockCaller = "حظر هذا المتصل";
        this.breakingNews = "أخبار عاجلة";
        this.weatherBrokenClouds = "سحب متقطعة";
        this.business = "الأعمال";
        this.calendar = "التقويم";
        // callBackHash marks its slot with three # signs, a token not used anywhere else in this
        // table.
        this.callBackHash = "معاودة الاتصال ###";
        this.callDuration = "مدة المكالمة:";
        this.callEnd = "نهاية المكالمة:";
        this.callStart = "بداية المكالمة:";
        this.calling = "جاري الاتصال...";
        this.canCallLater = "هل يمكن أن أكلمك لاحقاً؟";
        this.cancelAlt4 = "إلغاء";
        this.rainChance = "احتمالية سقوط أمطار";
        this.clear = "مسح";
        this.weatherClearSky = "سماء صافية";
        this.filterContact = "ترشيح جهة الاتصال";
        this.createNewReminder = "إنشاء تذكير جديد";
        this.currentWeather = "الطقس الحالي";
        this.customTime = "الوقت المخصص";
        this.dailyForecast = "توقعات يومية للطقس";
        this.darkMode = "الوضع المظلم";
        this.darkModeAvailable = "الوضع المظلم متاح الآن.";
        this.done = "تم";
        this.duration = "المدة";
        this.editContact = "تعديل جهة الاتصال";
        this.entertainment = "ترفيه";
        this.looksLike = "تبدو كأنها:";
        this.weatherFewClouds = "سحب قليلة";
        this.friday = "الجمعة";
        this.health = "صحة";
        this.helpIdentifyCaller = "ساعدنا في تعريف هوية المتصل";
        // Unlike the other multi-paragraph strings, this one uses single backslashes, so the two
        // line feeds are real characters in the value.
        this.shareContactMessage = "مرحبا, أنا أود مشاركة جهة الاتصال هذه معك. اضغط علي المرفق لحفظ جهة الاتصال.\n\nقم بتحميل CIA لتعرف الأرقام المجهولة:";
        this.historicalFact = "الحقيقة التاريخية المرتبطة بتاريخ اليوم";
        this.hourlyForecast = "توقعات الطقس كل ساعة";
        this.humidity = "الرطوبة";
        this.onTheWay = "أنا في الطريق";
        // pendingNameText is the in-progress identifying text, distinct from emptyNameText, which
        // names an unknown caller.
        this.pendingNameText = "جاري التعريف...";
        this.incomingCall = "مكالمة واردة";
        this.justNow = "الآن";
        this.messageSent = "تم إرسال الرسالة";
        this.messages = "الرسائل";
        this.micMuted = "تم كتم صوت الميكروفون";
        this.micUnmuted = "تم إلغاء كتم صوت الميكروفون";
        this.weatherMist = "ضباب";
        this.monday = "الإثنين";
        this.myReminder = "تذكيري";
        this.nation = "الأمة";
        this.newFeature = "خاصية جديدة";
        this.noTitle = "بلا عنوان";
        this.okAlt3 = "حسنا";
        this.outgoingCall = "مكالمة صادرة";
        this.chooseTime = "اختار الوقت";
        this.pressure = "الضغط";
        this.privateNumberAlt = "رقم خاص";
        this.weatherRain = "أمطار";
        this.alsoWatch = "شاهد القراء أيضا";
        this.current = "الحالي";
        this.remindMePrivacy = "ذكِرني بخصوص...";
        this.reminder = "تذكير";
        this.reminderSet = "تم ضبط التذكير";
        this.ringtoneMuted = "تم كتم صوت نغمة الرنين";
        this.ringtoneUnmuted = "تم إلغاء كتم صوت نغمة الرنين";
        this.saturday = "السبت";
        this.weatherScatteredClouds = "سحب متفرقة";
        this.science = "علوم";
        this.searchNumberAlt = "بحث عن الرقم";
        this.sendEmail = "إرسال بريد إلكتروني";
        this.shareExperience = "مشاركة تجربتك";
        this.heavyRain = "أمطار غزيرة";
        this.weatherSnow = "ثلوج";
        this.sorryCannotTalk = "عذراً, لا أستطيع التحدث في الوقت الحالي";
        this.sports = "رياضة";
        // sunriseAt and sunsetAt each contain one XX:XX token, so each formats a single time,
        // unlike sunriseSunsetToday, which has two.
        this.sunriseAt = "شروق الشمس في XX:XX";
        this.sunsetAt = "غروب الشمس في XX:XX";
        this.sunday = "الأحد";
        // sunriseLabel and sunsetLabel end with a space, so a value appended directly after them
        // stays separated; trimming these strings would join label and value.
        this.sunriseLabel = "شروق الشمس ";
        this.sunsetLabel = "غروب الشمس ";
        this.weatherThunderstorm = "عاصفة رعدية";
        this.technology = "تكنولوجيا";
        this.thursday = "الخميس";
        this.today = "اليوم";
        this.tomorrow = "غداً";
        this.weatherToday = "طقس اليوم";
        this.featureCta = "جربه!";
        this.tuesday = "الثلاثاء";
        this.unknown = "غير معروف";
        this.beware = "حذر أصدقاءك";
        this.wednesday = "الأربعاء";
        // wind also keeps a trailing space, for the same reason as the sunrise and sunset labels.
        this.wind = "رياح ";
        this.world = "العالم";
        this.writePersonalMessage = "اكتب رسالة شخصية";
        // daysAgo, hoursAgo and minutesAgo use uppercase XXX, while the per-contact lines use
        // lowercase xxx; a case-sensitive replace of one never touches the other. Replacing XXX
        // with 3 in hoursAgo, for example, gives the phrase with 3 in the middle and the rest
        // unchanged.
        this.daysAgo = "من XXX أيام فائتة";
        this.hoursAgo = "من XXX ساعة فائتة";
        this.minutesAgo = "من XXX دقيقة فائتة";
        // oneDayAgo is the word for yesterday, a fixed string with no count token.
        this.oneDayAgo = "الأمس";
        this.enableDetailedWeather = "يمكنك أيضا تفعيل استقبال معلومات مفصلة عن الطقس الخاص بموقعك الحالي.";
        this.personalReminder = "التذكير الخاص باتصالك";
        this.customMessageDeleted = "تم حذف رسالتك المخصصة.";
        this.reminderDeleted = "تم حذف تذكيرك.";
        this.reminderDeletedAlt = "تم حذف تذكيرك.";
        this.continueCustomize = "بالمتابعة, يمكنك تخصيص تفضيلاتك للإعلانات المخصصة.";
        this.continueAlt = "استمرار";
        this.featureDisplayLong = "ستعرض هذه الميزة الرائعة على الفور معلومات عن المتصلين غير الموجودين في قائمة جهات الاتصال الخاصة بك. سيكون لديك أيضًا العديد من الخيارات للتعامل بسهولة مع معلومات الاتصال. سيؤدي رفض هذه الميزة الرائعة إلى منعك من رؤية هذه المعلومات المفيدة.";
        this.licenses = "التراخيص";
        this.freeFollowUpCall = "مكالمة متابعة الأعطال المجانية";
        this.rejectedCall = "مكالمة مرفوضة";
        this.usedPreferences = "لقد استخدمنا تفضيلات تطبيقك لنمنحك أداءً أفضل";
        this.twoAppsWarning = "لديك تطبيقان يعملان على تشغيل معلومات المكالمات. التطبيق الآخر له الأولوية.";
        this.settingsUpdated = "تم تحديث الإعدادات لتوفر لك أداء أفضل";
        this.requiresEula = "يتطلب هذا الإعداد قبول اتفاقية ترخيص المستخدم النهائي";
        this.permissionMissing = "الإذن مفقود";
        this.dataDeleted = "تم حذف البيانات بنجاح!";
        this.dataDeleteFailed = "فشل حذف البيانات. حاول مرة أخرى في وقت لاحق";
        this.darkModeLabel = "الوضع الداكن";
        this.toggleDarkMode = "قم بالتبديل بين الوضع الداكن والفاتح لشاشة معلومات المكالمات.";
        this.web = "الويب";
        this.settings = "الإعدادات";
        this.settingsAlt = "الإعدادات";
        // problemDescription ends with a literal backslash-n pair rather than a line feed, so text
        // appended after it follows those two characters.
        this.problemDescription = "وصف المشكلة: \\n";
        this.appearance = "المظهر الخارجي";
        this.missedNotAnswered = "مكالمة لم يتم الرد عليها";
        this.unknownCallIdentified = "تم تحديد المكالمة غير المعروفة.";
        this.dearUserTerms = "أيها المستخدم العزيز. تم تحديث التطبيق مؤخراً, وحيث أننا نرغب في الاستمرار في خدمتك بمنتج آمن ومفيد, فإننا نشجعك على قراءة أحدث الشروط والأحكام. هل تقبل هذه الشروط؟";
        this.dearUserFeatures = "أيها المستخدم العزيز. تم تحديث التطبيق مؤخراً, مع ميزات إضافية مثل الأخبار وبطاقات الطقس على شاشة معلومات المكالمة هذه.";
        this.appUpdated = "تم تحديث التطبيق";
        this.yesAccept = "نعم - أقبَل";
        // The field named text holds the read-more label, separate from linkText, which holds the
        // terms-and-privacy link label.
        this.text = "اقرأ المزيد";
        this.weatherDataOpenWeather = "بيانات الطقس مقدمة من OpenWeather";
        this.liveNewsTitle = "آخر الأخبار";
        // Each assignment is independent of the others, so their order has no effect, and this
        // last field is set like the rest.
        this.weatherForecast = "توقعات الطقس";
    }
}
