/*
 * Supplies Turkish text for the caller-information screens by filling the string fields inherited
 * from AppLegislationText.StringResources inside its no-argument constructor. Construction is all
 * the class does. Every assignment runs once, in source order, right after the base constructor,
 * and the values are then read through the inherited fields. The texts cover consent and legal
 * prompts, permission and setup requests, post-call options, reminders, quick replies, weather,
 * news and relative-time labels. Many values carry literal placeholder tokens such as %s, ###, ##,
 * XX:XX, xxx and #APP_NAME, and this class never substitutes any of them.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Carries Compose runtime stability metadata for the class. The parameter value is kept exactly as
 * written, and nothing in this class reads it.
 */
@StabilityInferred(parameters = 1)
public final class CallerIdStrings extends AppLegislationText.StringResources {

    /**
     * Each instance is fully populated during construction and nothing is loaded lazily, so every
     * field below holds its Turkish text as soon as the constructor returns.
     */
    public CallerIdStrings() {
        // Java runs the base constructor before any assignment below, so any value the base type
        // puts into these fields there is replaced by the text given here.
        super();
        this.viewFullArticle = "Makalenin tümünü gör";
        this.appPreferencesUsed = "Size daha iyi bir performans sunmak için uygulama tercihlerinizi kullandık";
        this.twoCallAppsWarning = "Arama bilgilerini işleyen iki uygulamanız var. Diğer uygulamanın gizliliği mevcut";
        this.settingsUpdated = "Size daha iyi bir performans sunmak için ayarlar güncellendi";
        this.settingRequiresEula = "Bu ayar EULA'nın kabul edilmesini gerektiriyor";
        this.missingPermission = "İzin Eksik";
        this.leaveScreenQuestion = "Bu ekrandan gerçekten ayrılmak istiyor musun?";
        this.leave = "Ayrıl";
        this.cancel = "İptal";
        // Two phrases in this text are each wrapped in a pair of ### markers. The markers stay in
        // the stored value unchanged, because this class neither splits nor strips them.
        this.acceptPrivacyAndEula = "Lütfen ###Gizlilik Politikamızı### ve ###Son Kullanıcı Lisans Sözleşmemizi### kabul edin";
        this.thisCall = "Bu arama";
        this.callStartLabel = "Arama Başlangıcı:";
        this.callDurationLabel = "Arama Süresi:";
        this.sorryCantTalk = "Üzgünüm, şu anda konuşamıyorum";
        this.talkLaterQuestion = "Sonra konuşalım mı?";
        this.sent = "Yoldayım";
        this.writePersonalMessage = "Kişisel mesaj yaz";
        this.remindMeText = "Bana şunu hatırlat...";
        this.messageSent = "Mesaj gönderildi";
        this.callNumber = "Numarayı Ara";
        this.last = "Son";
        this.createNewReminder = "Yeni Hatırlatıcı Oluştur";
        // The weekday names are assigned from Monday through Sunday as individual fields. No array
        // ties them together, so this class offers no index-based lookup for them.
        this.monday = "Pazartesi";
        this.tuesday = "Salı";
        this.wednesday = "Çarşamba";
        this.thursday = "Perşembe";
        this.friday = "Cuma";
        this.saturday = "Cumartesi";
        this.sunday = "Pazar";
        this.save = "Kaydet";
        this.ok = "Tamam";
        this.wordOfTheDay = "Günün Sözü";
        this.duration = "Süre";
        this.customNumber = "Özel numara";
        // The trailing space after the colon is part of the value, unlike callStartLabel and
        // callDurationLabel, so text appended directly after this label gets a separating space
        // only here.
        this.callEndLabel = "Arama Bitiş: ";
        this.historicalFact = "Günün tarihsel gerçeği";
        this.helpFindCaller = "Arayanı bulmanıza yardımcı olalım";
        this.outgoingCall = "Giden arama";
        // [X] is a literal token, not a Java format specifier. String.format would leave it
        // untouched, so a count can only be inserted here by plain text replacement.
        this.last30Days = "Son 30 günde [X] kez";
        this.incomingCall = "Gelen arama";
        this.incomingCallOptions = "Kişi listenizde bulunmayan bir numaradan gelen aramadan sonra arama bilgileri ve kişi bilgilerini işlemek için birçok seçenek";
        this.rejectedCall = "Reddedilen arama";
        this.rejectedCallOptions = "Reddedilen aramadan sonra arama bilgileri ve kişi bilgilerini işlemek için birçok seçenek";
        this.unknownCallOptions = "Bilinmeyen bir numaradan gelen aramadan sonra arayan kimliğive kişi bilgilerini işlemek için birçok seçenek.";
        this.showCallInfo = "Arama bilgilerini göster";
        this.yourLocation = "Konumunuz";
        this.adPersonalization = "Reklam özelleştirme";
        this.adPersonalizationDescription = "Bu harika özellik kişi listenizde olmayan birinden gelen aramanın bilgilerini gösterir. Kişi bilgilerini kolayca işlemek için birçok seçenek. Bu yararlı özelliği reddederseniz bu yararlı bilgileri göremezsiniz.";
        this.continueLabel = "Devam";
        this.keep = "Muhafaza et";
        this.emptyText = "Yükleniyor...";
        this.arcCallerInfoDescription = "Bu harika özellik arayanların bilgilerini verir ve istenmeyen aramaları önlemenize yardımcı olur";
        this.freeCallInfoWarning = "Dikkat! Ücretsiz arama bilgisi";
        this.realtimeCallInfoRequirement = "Gerçek zamanlı arama bilgileri ancak diğer özelliklerden en az biri daha etkinleştirildiğinde etkinleşir";
        this.realtimeCallInfoNote = "Not: Tekrar etkinleştirilene kadar arayan bilgilerini göremezsiniz";
        this.settingsCallSearch = "Ayarlar - Arama";
        this.alwaysShowCallerInfo = "Arayan bilgilerini daima göster";
        this.success = "Başarılı!";
        this.featureAdded = "Aşağıdaki özellik eklendi:";
        this.confirmDataLoss = "Emin misiniz? Tüm veriler kaybedilir";
        // okLabel repeats the text of ok, and several later fields (okAlt, cancelLabel,
        // cancelShort, the continue variants, writeComment2) also repeat earlier texts. Each copy
        // is a separate field, so an edit to one must be repeated for the others to stay equal.
        this.okLabel = "Tamam";
        this.resetAdId = "Kullanıcı reklam kimliğini sıfırla";
        this.everythingDeleted = "Herşey silindi";
        // Holds inline HTML, made of an anchor whose onclick calls openLink and an underline tag,
        // with the inner quotes escaped as \". Only an HTML-aware renderer shows it as a link;
        // shown as plain text, the tags appear verbatim. The link target is part of the literal
        // and changes only by editing this string.
        this.locationConsentText = "Aşağıdaki ekranda konum verilerinize erişmemize ve şunları yapmaları için <a onclick=\"openLink('http://legal.company.example/privacy-policy/#transfer-of-data')\"><u>ortaklarımızla</u></a> paylaşmamıza izin verin: uygulama iyileştirme, yerel hava durumu, hava tahminleri, harita seçenekleri, size daha uygun reklamlar, özellikler, analizler ve araştırma";
        this.consentWithdrawNote = "Dilediğiniz zaman ayarlar bölümünden onayınızı geri çekebilirsiniz.";
        this.acceptUpdateFirst = "Devam etmeden önce lütfen güncellemeyi kabul edin.";
        this.improveExperience = "Daima deneyiminizi geliştirmeye çalışıyoruz!";
        this.appUpdatedDetails = "Uygulamanız en son sürümüne güncellendi. Ayrıca, Gizlilik Politikamız ve EULA da güncellendi. Daha fazla bilgiyi burada bulabilirsiniz.";
        this.laterLabel = "Daha sonra";
        this.acceptLabel = "Kabul ediyorum";
        // Uses the lowercase app_name token, which is a different character sequence from the
        // #APP_NAME token in the setup texts further down. Replacing one form leaves the other in
        // place.
        this.appUpdatedAcceptPolicy = "app_name güncellendi, lütfen güncellenen Gizlilik Politikasını ve EULA'yı kabul edin.";
        this.improveWord = "geliştirmeye";
        this.moreInfoHere = "Daha fazla bilgiyi burada bulabilirsiniz";
        this.missedCallOptions = "Cevapsız çağrıdan sonra arama ve kişi bilgilerini düzenlemek için birçok seçenek.";
        this.postCallSettings = "Arama sonrası bilgilendirme ayarları";
        this.missedCallEndedOptions = "Cevapsız bir arama sonlandıktan sonra arama blgileri ve kişi bilgilerini işlemek için birçok seçenek.";
        this.missedCallOptionsShort = "Cevapsız bir aramadan sonra arama blgileri ve kişi bilgilerini işlemek için birçok seçenek.";
        this.realtimeCallInfo = "Gerçek zamanlı arama bilgileri";
        this.showCallInfoForContacts = "Telefon rehberindeki kişiler için arama bilgilerini göster";
        this.postCallInfo = "Arama sonrası bilgilendirme";
        this.postCallEnableRequirement = "Arama sonrası bilgilendirme hizmetinin etkinleşmesi için en az bir arama sonrası özelliği daha etkinleştirilmelidir.";
        this.postCallNonContactOptions = "Aramadan sonra, kişi listenizde bulunmayan bir numaradan gelen arama hakkında bilgiler ve kişi bilgilerini düzenlemek için birçok seçenek.";
        // Contains exactly one %s and no other percent sign, so String.format with a single
        // argument fills it. Each embedded \n pair produces a real line break, giving paragraphs
        // separated by blank lines.
        this.postCallWelcomeText = "%s size arama bilgilerini gösterir; kişi listenizde olmayanları bile. Arama bilgileri arama sırasında ve sonrasında açılır pencere olarak görünür.\n\nArama sonrasını ayarlar bölümünden tercihlerinize göre düzenleyebilirsiniz.\n\nBu hizmeti kullanmakla, EULA ve Gizlilik Politikalarını kabul etmiş sayılırsınız.\n\nGüle güle kullanın!";
        this.postCallPermissionsRequired = "Arama sonrası bilgilendirme hizmetinin etkinleşmesi için tüm izinler verilmelidir. İzin ayarlarını değiştirmek istiyor musunuz?";
        this.locationPermissionNeeded = "Ücretsiz arama sonrası bilgilendirme özelliğini kullanabilmek için yer paylaşımı izni almamız gerekiyor. İzin etkinleştirildikten sonra geri tuşuna basın";
        this.postCallFeature = "Arama sonrası bilgilendirme özelliği";
        this.tryPostCallInfo = "Arama sonrası bilgilendirmeyi deneyin";
        this.freePostCallInfo = "Ücretsiz arama sonrası bilgilendirme";
        this.showRemindersInNotifications = "Bildirimlerde hatırlatıcıları göster";
        // The escaped quotes put literal double quotes around the setting name inside the stored
        // text.
        this.xiaomiOrVivoText = "Son bir şey daha! Uygulamanın mükemmel çalışması için lütfen ayarlar bölümünden bu uygulamaya gidin ve \"Otomatik Başlat\" özelliğini etkinleştirin.";
        this.oppoText = "Son bir şey daha! Uygulamanın mükemmel çalışması için lütfen ayarlar bölümünden bu uygulamay a gidin ve\u0131 \"Başlangıç uygulamaları\"nı etkinleştirin.";
        // Holds the same text as the assignment two lines up. The fields are independent, so an
        // edit to one is not reflected in the other.
        this.letvText = "Son bir şey daha! Uygulamanın mükemmel çalışması için lütfen ayarlar bölümünden bu uygulamaya gidin ve \"Otomatik Başlat\" özelliğini etkinleştirin.";
        this.huaweiOrHonorText = "Son bir şey daha! Uygulamanın mükemmel çalışması için lütfen ayarlar bölümünden bu uygulamayı \"Korumalı uygulamalar\"a ekleyin.";
        // #APP_NAME stays literal here and in the following setup and settings texts. No
        // substitution happens in this class, so each field holds the token itself.
        this.getMaxPerformance = "#APP_NAME'den azami verim elde edin";
        this.completeSetupSpam = "Kurulumu tamamlayarak, #APP_NAME aramaları belirleyebilir ve istenmeyen (spam)  telefon aramalarından korunmanıza yardımcı olur.";
        this.setupIncompleteCallers = "Kurulumu tamamlamazsanız #APP_NAME istenmeyen arayanları belirlemenize yardımcı olamaz.";
        this.completeSetup = "Kurulumu Tamamla";
        this.setupIncompleteBlock = "Kurulumu tamamlamazsanız #APP_NAME istenmeyen arayanları belirleyemez ve istenmeyen arayanlardan korunmanıza yardımcı olamaz.";
        this.enable = "Etkinleştir";
        this.enableSettingsWarning = "Ayarları etkinleştirmezseniz #APP_NAME istenmeyen aramaları tespit edemez ve sizi istenmeyen arayanlardan korumaya yardımcı olamaz.";
        this.enableSettingsBenefit = "Ayarları etkinleştirerek, #APP_NAME istenmeyen aramaları tespit edebilir ve istenmeyen telefon aramalarından korunmanıza yardımcı olabilir.";
        this.enableSettingsCallers = "Ayarları etkinleştirmezseniz #APP_NAME istenmeyen arayanları belirlemenize yardımcı olamaz.";
        this.seeCaller = "ARAYANI GÖRÜN";
        this.dontWorry = "Korkmayın! İstenmeyen aramaları belirleyeceğiz!";
        this.whoIsCalling = "KIM ARIYOR?";
        this.getCallerInfoNow = "Sizi arayan hakkında anında bilgi alın - rehberinizde olmasa bile";
        this.callLogPermissionInfo = "Bu izni verdiğinizde, uygulama, numaraları tespit etmek için telefonunuzun Arama Kaydına erişecektir.";
        this.callLog = "Arama Kaydına";
        this.getMoreInfo = "DAHA FAZLA BILGI ALIN";
        this.getMoreInfoDetail = "Kolaylıkla aramalarınızla ilgili bilgi alın. Üstelik istatistikler ve daha fazlası ile.";
        this.wantBetterService = "DAHA IYI BIR SERVIS ISTER MISINIZ?";
        this.canViewLocation = "Lokasyonunuzu görebilir miyiz?";
        this.thanks = "TEŞEKKÜRLER!";
        this.continueButton = "Devam";
        this.gotIt = "Tamam, anladım";
        this.goodMorning = "Günaydın";
        this.goodAfternoon = "Tünaydın";
        this.goodEvening = "İyi akşamlar";
        this.callBack = "Geri ara";
        this.quickReply = "Hızlı yanıt gönder, birçoğunun arasından seç";
        this.addCallerToContacts = "Arayanı kişilerinize ekleyin";
        this.sendSms = "SMS gönder";
        this.changeSettings = "Ayarları değiştir";
        // Carries two distinct time tokens, XX:XX and YY:YY, which must be replaced separately.
        // For example, replacing only XX:XX leaves YY:YY visible in the text.
        this.sunTimes = "Bugün güneş saat XX:XX'da doğacak ve YY:YY'da batacak";
        this.summary = "Özet";
        this.lastCall = "Son arama";
        this.tapToCall = "Bu numarayı aramak için dokun";
        this.tapToViewMap = "Haritayı görmek için dokun";
        this.tapToSendEmail = "E-posta göndermek için dokun";
        this.tapForMore = "Daha fazlasını görmek için dokun";
        this.tapToReturnCall = "Aramaya dönmek için dokun";
        this.editContact = "Kişiyi düzenle";
        this.alternativeTrade = "Alternatif ticaret";
        // ## is kept as plain text inside the message. It is not a Java format specifier, and
        // String.format would pass it through unchanged.
        this.errorRetry = "Hata: ## - Tekrar deneyin.";
        this.licenses = "Lisanslar";
        // Each count text places the xxx token mid-sentence and ends with a colon and a space. A
        // value appended by concatenation, such as 3, therefore yields a string ending in ": 3".
        this.todayDescription = "Bugün xxx ile yapılan aramaların sayısı: ";
        this.weekDescription = "Bu hafta xxx ile yapılan aramaların sayısı: ";
        this.monthDescription = "Bu ay xxx ile yapılan aramaların sayısı: ";
        // The duration variants follow the same shape as the count texts above: xxx inside the
        // sentence, and a colon plus a trailing space at the end. The shape is identical for
        // today, week, month and total.
        this.todayLabel = "Şu kişiyle konuşma süresi xxx bugün: ";
        this.weekLabel = "Şu kişiyle konuşma süresi xxx bu hafta: ";
        this.monthLabel = "Şu kişiyle konuşma süresi xxx bu ay: ";
        this.totalCallDurationText = "Şu kişiyle konuşma süresi xxx toplamda: ";
        this.weatherClearSky = "Açık";
        this.weatherBrokenClouds = "Bulutlu";
        this.foggy = "Sisli";
        // foggyAlt receives exactly the same text as foggy. As separate fields, each one must be
        // edited on its own.
        this.foggyAlt = "Sisli";
        this.icy = "Buzlu";
        this.rainy = "Yağmurlu";
        this.snowy = "Karlı";
        this.weatherThunderstorm = "Fırtınalı";
        this.windy = "Rüzgarlı";
        this.unknownWeather = "Bilinmiyor";
        this.swipeToStart = "Hemen başlamak için kaydırın!";
        this.getMoreInformation = "Daha fazla bilgi sahibi olun";
        this.contactsCallsDescription = "Kişilerinize yapılan aramalar hakkında bilgileri kolayca görün. Ayrıca, istatstikleri ve daha fazlasını da görün.";
        this.canAccessContacts = "Kişilerinize erişebilir miyiz?";
        this.continueText = "Devam";
        this.whoCalls = "Kim arıyor?";
        this.whoCallsDescription = "Sizi kimin aradığına dair verileri hemen alın - arayan kişi listenizde kayıtlı olmasa bile.";
        this.canManageCalls = "Aramaları yönetebilir miyiz?";
        this.whoIsNearby = "Yakınımda kimler var?";
        this.nearbyContactsDescription = "Kişileriniz yakınlardaysa gerçek zamanlı olarak görün.";
        this.canSeeLocationQuestion = "Konumunuzu görebilir miyiz?";
        this.noThanks = "Hayır, teşekkürler";
        // The single %s is followed by a space and a detached suffix. String.format with one
        // argument therefore yields the argument, then a space, then lerin.
        this.newFeatureIdentifiesCallers = "Yeni özellik %s lerin sizi arayanların kimliğini belirlemesini sağlıyor";
        this.identifiesCallsForYou = "%s senin için aramaları tanımlar";
        this.allow = "İzin ver";
        this.reject = "Reddet";
        this.spamCaller = "SPAM arayan";
        this.spamCallerLower = "Spam arayan";
        this.callResult = "Arama sonucu";
        this.emptyNameText = "Bilinmeyen kişi";
        this.writeEmail = "E-mail yaz";
        this.setReminder = "Hatırlatıcı ayarla";
        this.getRidOfAds = "Reklamlardan kurtul";
        this.callWithWhatsapp = "Whatsapp ile ara";
        this.callWithSkype = "Skype ile ara";
        this.searchOnGoogle = "Google'da ara";
        this.warnFriends = "Arkadaşlarını uyar";
        this.missedOneCall = "Bir aramayı kaçırdınız";
        this.missedCall = "Cevapsız arama";
        this.callBackQuestion = "geri aramak isster misiniz?";
        this.callAgainQuestion = "tekrar aramak ister misiniz?";
        this.alternatives = "Alternatifler";
        this.details = "Detaylar";
        this.sponsor = "Sponsor";
        this.install = "Kur";
        this.endCall = "ARAMAYI SONLANDIR";
        this.identifyContact = "Kişiyi tanımla";
        this.enterName = "İsim gir";
        this.cancelLabel = "İptal";
        this.reminder = "Hatırlatıcı";
        // Here ### is a single trailing token, unlike the paired markers in acceptPrivacyAndEula,
        // so whatever replaces it ends up at the end of the label.
        this.callBackHash = "Geri ara ###";
        this.getRidOfSpamCalls = "Spam Aramalardan Kurtul";
        // The ### token sits before two \n escapes, which become real line breaks. The text ends
        // with a colon and a space, so anything appended follows on the same last line.
        this.spamWarningMessage = "Selam, şu numaradan spam aramalar alıyorum, haberin olsun: ###\n\nSpam uyarısı alırsanız, şu arayan kimliği ile bu uygulamayı indirin: ";
        this.shareContactMessage = "Selam, bu kişiyi seninle paylaşmak istiyorum. Kişiyi kaydetmek için ekin üzerine tıkla.\n\nBiliinmeyen numaraları belirlemek için CIA indir: ";
        this.contactWithSuggestion = "Öneri ile temasa geç";
        this.undo = "Geri al";
        this.numberBlocked = "Bu numara engellendi";
        this.numberUnblocked = "Bu numarayı engelleme kaldırıldı";
        this.reminderSet = "Hatırlatıcı ayarlandı";
        this.chooseTime = "Zaman seç";
        this.fiveMinutes = "5 dakika";
        this.thirtyMinutes = "30 dakika";
        this.oneHour = "1 saat";
        this.customTime = "Özel zaman";
        this.cantTalkCallLater = "Şu anda konuşamıyorum, daha sonra ararım";
        this.cantTalkTextMe = "Şu anda konuşamıyorum, bana mesaj at";
        this.sentEllipsis = "Yoldayım...";
        this.customMessage = "Özel mesaj";
        this.sms = "SMS";
        this.drag = "Sürükle";
        this.close = "Kapat";
        this.moreLabel = "Daha fazla";
        this.blockContactConfirm = "Bu kişiyi engellemek istediğinizden emin misiniz?";
        this.noResultsPoorSignal = "Kötü şebeke kapsamı nedeniyle sonuç bulunamadı.";
        this.customNumberEllipsis = "Özel Numara...";
        this.callingEllipsis = "Arıyor...";
        this.callCompleted = "Arama tamamlandı";
        this.noAnswer = "Cevap yok";
        this.andere = "Andere";
        this.callAgain = "Tekrar Ara";
        this.callNow = "Şimdi ara!";
        this.saveLabel = "Kaydet";
        // ##1 is a literal token. A replacement that targets ## alone would also match its first
        // two characters and leave the 1 behind; for example, inserting 5 would produce 51.
        this.missedCallCount = "Cevapsız Çağrı: ##1";
        this.contactSaved = "İletişim kaydedildi.";
        this.newContact = "Yeni kişi";
        this.send = "Gönder";
        // Starts with a Turkish locative suffix and no leading word, so it reads correctly only
        // when appended directly after another word.
        this.foundIn = "da bulundu";
        this.foundInContacts = "Kişilerde bulundu";
        this.writeComment = "Yorum yaz";
        this.writeComment2 = "Yorum yaz";
        this.commentSent = "Yorum gönderildi. Teşekkürler!";
        this.rateCompany = "Bu şirkete puan ver";
        // The apostrophe is the typographic right single quotation mark, not the ASCII one. A
        // search for ayarlar'dan typed with a straight quote will not find this text.
        this.fromSettings = "ayarlar’dan";
        this.missedCallTitle = "Cevapsız Çağrı";
        this.callCompletedAlt = "Arama tamamlandı";
        this.noAnswerAlt = "Cevap yok";
        this.identifyCallersAll = "Arayanları tanımla - rehberinizde kayıtlı olmasa bile.";
        this.extras = "Ekstralar";
        // Begins with a Turkish genitive suffix, so it only forms a phrase when joined directly
        // after a preceding word.
        this.screenPositionSuffix = "nin ekrandaki konumu";
        this.top = "Üst";
        this.middle = "Orta";
        this.bottom = "Alt";
        this.about = "Hakkında";
        this.linkText = "Kullanım ve Gizlilik Kurallarını Oku";
        this.version = "Versiyon";
        this.currentScreen = "Mevcut ekran";
        this.changesTakeEffect = "Değişiklikler birkaç dakika içinde geçerli olacaktır";
        this.pleaseNote = "Lütfen Dikkat";
        this.unknownNumber = "Bilinmeyen numara";
        this.reportProblem = "Sorun Bildir";
        // %s is the only format specifier, so String.format needs exactly one argument here.
        // Called with none, it throws MissingFormatArgumentException.
        this.welcomeToApp = "%s uygulamasına hoş geldin";
        this.inSettings = "ayarlarda";
        this.block = "Engelle";
        this.mapLabel = "HARİTA";
        this.likeLabel = "BEĞEN";
        this.unknownPersonAlt = "Bilinmeyen kişi";
        this.editInfoForNumber = "Telefon numarası için bilgileri düzenle:";
        this.helpOthersIdentify = "Başkalarının da bu numarayı tanımalarına yardım et.";
        this.sureHappyToHelp = "Elbette - Yardımcı olmayı çok isterim!";
        this.thanksForHelping = "Yardımcı olduğunuz için teşekkürler!";
        this.workNumber = "İş numarası";
        this.category = "Kategori";
        this.businessName = "Ticari adı";
        this.saveUpper = "KAYDET";
        this.firstName = "Ad";
        this.lastName = "Soyadı";
        this.address = "Adres";
        this.postalCode = "Posta Kodu";
        this.city = "Şehir";
        this.fillAllFields = "Lütfen tüm alanları doldurun";
        this.dontShowAgainForNumber = "Bu numara için bu ekranı bir daha gösterme";
        this.alright = "Pekala";
        this.permissionsNeededText = "Uygulamanın tüm özelliklerini kullanabilmeniz için aşağıdaki izinleri almamız gerekiyor.";
        this.permissionsExplained = "İzinler açıklandı";
        this.locationPermission = "Yer Paylaşımı İzni";
        this.toastMessage = "Değişiklikler kaydedildi";
        this.useLocationForResults = "Arama sonuçlarını geliştirmek için konumunuzu kullanın";
        this.enableCallerIdToUse = "Bu özelliği kullanmak için en az bir arayan kimliğini etkinleştirin";
        this.dontAskAgain = "Artık sorma";
        this.deleteDataAndContent = "Verilerinizi ve içeriklerinizi silin";
        this.deleteConfirmLong = "Emin misiniz? Devam ederseniz tüm veriler ve içerikler silinecek. Size artık hizmetlerimizi sağlayamıyor olacağız. Uygulamayı kullanmaya devam edebilmek için tekrar giriş yapmanız gerekir.";
        this.data = "Veriler";
        this.adPersonalizationTitle = "Reklam kişiselleştirme";
        this.showRelevantAds = "Sizinle daha alakalı reklamları görüntüleyin.";
        this.removeAllDataWarning = "Bu uygulamadan tüm verilerinizi ve içeriklerinizi kaldırın. Bu işlemin, uygulamayı ve tüm verileri sileceğini unutmayın.";
        this.delete = "SIL";
        this.multiOptionsAfterUnknown = "Kişi bilgilerini işlemek için kişi listenizde olmayan bir numaradan gelen arama sonrası çok seçenekli arama bilgisi";
        this.adPersonalizationAlt = "Reklam kişiselleştirme";
        this.greatFeatureDescription = "Bu harika özellik, size kişi listenizde olmayıp sizi arayan kişinin bilgilerini gösterir. Kişi bilgilerini kolayca işlemek için bir çok seçeneğiz de var. \n\nBu harika özelliği yok sayarsanız bu faydalı bilgileri artık görmeniz mümkün olmaz.";
        this.continueAlt = "Devam Et";
        this.stay = "Kalsın";
        this.loadingAlt = "Yükleniyor...";
        this.confirmNoCallInfo = "Emin misiniz? \nArama bilgisi artık göremeyeceksiniz.";
        this.greatFeatureSpam = "Bu harika özellik sizi gereksiz arayan kişilerden sakınmanız için arayıp yardımcı olan kişilerin bilgisini verir";
        // The text ends with two real line breaks, so anything concatenated after it starts after
        // a blank line.
        this.realtimeOnlyIfEnabled = "Gerçek zamanlı arama bilgisi sadece en az bir diğer özellik etkinleştirilirse aktif olur\n\n";
        this.noteReenable = "Not: Yeniden etkinleştirilene kadar arama bilgisi gösterilmez";
        this.settings = "Ayarlar";
        this.alwaysShowCallerInfoAlt = "Arayan bilgisini her zaman göster";
        this.successAlt = "Başarılı!";
        // Builds a bulleted list inside one string. Each item starts with a hyphen and is
        // separated from the previous one by a blank line made with \n\n, so adding an item means
        // repeating that exact separator.
        this.featureAddedList = "Şu özellik eklendi:\n\n- Real-time caller ID\n\n- Cevapsız arama\n\n- Tamamlanmış arama\n\n- Cevap yok\n\n- Unknown caller";
        this.confirmLossAlt = "Emin misiniz? Tüm veriler kaybedilecek.";
        this.okAlt = "Tamam";
        this.allDeletedAlt = "Her şey silindi";
        this.callInfoSettings = "Arama bilgisi ayarları";
        this.identifyCallersAlt = "Arayanarı tanımlayın - kişi listenizde olmayanları bile";
        this.missedCallAlt = "Cevapsız arama";
        this.missedCallMultiOptions = "Kişi bilgilerini işlemek için cevapsız arama sonrası çok seçenekli arama bilgisi";
        this.completedCall = "Tamamlanmış arama";
        this.completedCallMultiOptions = "Kişi bilgilerini işlemek için arama tamamlandıktan sonra çok seçenekli arama bilgisi";
        this.noAnswerLabel = "Cevap yok";
        this.missedCallAfterOptions = "Kişi bilgilerini işlemek için cevapsız arama sonrası çok seçenekli arama bilgisi";
        this.unknownNumberAlt = "Bilinmeyen numara";
        this.extrasAlt = "Ekstralar";
        this.showCallInfoForContactsAlt = "Kişiler için arama bilgisi göster";
        this.realtimeCallInfoAlt = "Gerçek zamanlı arama bilgisi";
        this.showRemindersNotifications = "Hatırlatıcıları bildirimlerde göster";
        this.other = "Diğer";
        this.deleteDataContentShort = "Veri ve içeriğinizi silin";
        this.adPersonalizationAdapt = "Reklam kişiselleştirme Uyarlansın mı?";
        this.continueAdapt = "Devam ederek kişiselleştirilmiş reklam tercihlerinizi uyarlayabilirsiniz.";
        this.cancelEdit = "İptal Et";
        this.continueAlt2 = "Devam Et";
        this.confirmDeleteAll = "Emin misiniz? Devam ederseniz tüm veriler ve içerik silinecek. Hizmetlerimizden sizi artık faydalandıramayacağız. Uygulamayı kullanmaya devam edebilmek için katılımınız gerekli.";
        this.greatFeatureInstant = "Bu harika özellik kişi listenizde olmayıp sizi arayanların bilgisini anında gösterir. Kişi bilgilerini kolayca işlemek için bir çok seçeneğiz de var.  Bu harika özelliği yok sayarsanız bu faydalı bilgileri artık görmeniz mümkün olmaz.";
        this.confirmNoCallerInfo = "Emin misiniz? Arayan bilgisi artık göremeyeceksiniz.";
        this.greatFeatureSpamAlt = "Bu harika özellik sizi gereksiz arayan kişilerden sakınmanız için arayıp yardımcı olan kişilerin bilgisini verir.";
        this.aboutUs = "Hakkımızda";
        this.readTermsPrivacyAlt = "Kullanım ve gizlilik koşullarını okuyun";
        this.licensesAlt = "Lisanslar";
        this.ccLicenseData = "CC BY-SA 3.0 US lisansına göre lisansı yapılan tarihi olguların verileri";
        this.reportIssue = "Sorun bildir";
        this.emailIssue = "Eposta sorunu";
        this.continueWithAttachment = "Devam ederek, içinde bir dosya eki bulunan e-postanıza yönlendirileceksiniz.";
        this.crashDataFileDescription = "Bu dosya uygulamanızdaki soruna ilişkin arıza verileri içerir. Toplanan bu veriler, sadece geliştiricilerimizin hatanın sebeplerini analiz etmeleri ve gelecek güncellemelerde oluşabilecek sorunları gidermeleri için, uygulamanızdaki sorunları bize bildirmek amacıyla kullanılır. Bu dosya hiçbir şekilde kullanıcıların kimliğini ifşa etmez, kişisel bilgi toplamaz ve sadece bildirilen sorunu çözmek için kullanılır.";
        this.crashDataConsent = "Devam ederek bu hizmetin, yukarıda geçen amaçlar için, arıza bildirim verisi toplamasına sınırsız erişim hakkı olduğunu onaylarsınız.";
        this.noTitle = "Başlık yok";
        this.today = "Bugün";
        this.tomorrow = "Yarın";
        this.messages = "Mesajlar";
        this.sendEmail = "E-posta Gönder";
        this.calendar = "Takvim";
        this.site = "Site";
        this.areYouSure = "Emin misiniz?";
        this.cancelShort = "İptal";
        this.finishedCalls = "Biten aramalar";
        this.sendErrorEmail = "Arızayı e-posta gönder";
        this.missedCalls = "Cevapsız aramalar";
        this.searchNumber = "Numara ara...";
        this.callInfo = "Arama Bilgisi";
        this.cannotCallNumber = "Bu numara aranamıyor";
        this.cannotCallNumberAlt = "Bu numara aranamıyor";
        // In Java source, \\n stores a backslash followed by n, which is two characters and not a
        // line break. Unlike the \n in spamWarningMessage, this value contains no newline unless
        // something interprets the sequence. XXXX is a literal token.
        this.spamMessageWithId = "Merhaba, şu numaradan spam aramalar aldığımı bildirmek istedim: XXXX \\n\\n Spam uyarıları almak istersen, şu arayan ID'si ile uygulamayı indir:";
        this.errorOccurred = "Bir hata oluştu!";
        this.callingDots = "Aranıyor...";
        this.versionX = "X Sürümü";
        this.blockNumberCalls = "Bu numaradan gelecek aramaları engelle";
        this.sendingSms = "Sms gönderiliyor...";
        // XX is left as a literal token after the error label. It is not a format specifier.
        this.smsFailed = "SMS gönderilemedi. Hata: XX";
        this.customizeAdPersonalization = "Reklam Kişiselleştirmelerini Özelleştir?";
        this.continueAdPreferences = "Devam ederek, kişiselleştirilmiş reklamlara ilişkin tercihlerini düzenleyebilirsin.";
        this.continueThird = "Devam";
        this.connectionCallBlocking = "Bağlantı Arama Engelleme";
        this.greatFeatureAllCallers = "Bu harika özellik, arayan herkes hakkında sana bilgi sağlar ve spam aramalardan kurtulmana yardımcı olur.";
        this.yourPosition = "Konumun";
        this.viewCallInfo = "Arama bilgisini gör";
        this.enableCallInfoFuture = "Gelecekteki aramalar için arama bilgisini etkinleştir";
        this.enableAlt = "Etkinleştir";
        this.enableAlt2 = "Etkinleştir";
        this.improveCallExperience = "Arama deneyimini geliştir";
        // Uses the same doubled-backslash form as spamMessageWithId, so the stored text holds
        // backslash-n character pairs rather than line breaks.
        this.enableScreenFuture = "Gelecekteki aramalar için bu ekranı etkinleştirmek ister misin? \\n\\n Yalnızca arama bittikten sonra gösterilecek.";
        this.yesEnable = "Evet, etkinleştir";
        this.dataDeleteSuccess = "Veri silme başarılı!";
        this.dataDeleteFailed = "Veri silme başarısız oldu. Daha sonra tekrar dene";
        this.darkTheme = "Koyu tema";
        this.darkThemeDescription = "Ara bilgisi ekranı için koyu ve açık modlar arasında geçiş yap.";
        // Because of the doubled backslash, the text ends with a backslash and an n as two
        // separate characters, not with a newline.
        this.describeProblem = "Sorunu tanımla:\\n";
        this.appearance = "Görünüm";
        this.unknownCallIdentified = "Bilinmeyen arama tanımlandı.";
        this.oneMinuteAgo = "bir dakika önce";
        this.addressAlt = "Adres";
        this.oneHourAgo = "bir saat önce";
        // XX:XX is a literal time token. The same form appears in sunriseAt and sunsetAt, so a
        // replacement keyed on XX:XX treats all three alike, while sunTimes also needs YY:YY.
        this.atTime = "Saat XX:XX'de";
        this.latestDevelopments = "Son gelişmeler";
        this.work = "İş";
        this.callingAlt = "Aranıyor...";
        this.rainChance = "Yağmur olasılığı";
        this.openAir = "Açık hava";
        // Each of these three headers ends with a real line break from \n, so text concatenated
        // after them starts on a new line.
        this.currentWeatherHeader = "Şu Anki Hava Durumu\n";
        this.dailyForecastHeader = "Günlük Tahmin\n";
        this.darkModeHeader = "Koyu mod\n";
        this.darkModeAvailable = "Koyu mod artık kullanılabilir.";
        this.entertainment = "Eğlence";
        this.feelsLike = "Hissedilen:";
        this.weatherFewClouds = "Az bulutlu";
        this.health = "Sağlık";
        this.hourlyForecast = "Saatlik Tahmin";
        // The trailing space is part of the value, as in wind, sunrise and sunset. A number
        // appended directly is therefore separated by one space; for example, "Nem " + "60%" gives
        // "Nem 60%".
        this.humidity = "Nem ";
        this.pendingNameText = "Tanımlanıyor...";
        this.justNow = "Şu anda";
        this.micMuted = "Mikrofonun sesi kapatıldı";
        this.micUnmuted = "Mikrofonun sesi açıldı";
        this.weatherMist = "Sis";
        this.country = "Ülke";
        this.newFeature = "Yeni özellik";
        this.press = "Basınç";
        this.weatherRain = "Yağmur";
        this.readersAlsoViewed = "Okuyucular şunları da görüntüledi";
        this.ringerMuted = "Zil sesi kapatıldı";
        this.ringerUnmuted = "Zil sesi açıldı";
        this.weatherScatteredClouds = "Parçalı bulutlu";
        this.science = "Bilim";
        this.shareExperience = "Deneyiminizi paylaşın";
        this.weatherSnow = "Kar";
        this.sport = "Spor";
        this.sunriseAt = "Güneş XX:XX'de doğuyor";
        this.sunsetAt = "Güneş XX:XX'de batıyor";
        this.sunrise = "Gündoğumu ";
        this.sunset = "Gün batımı ";
        this.technology = "Teknoloji";
        this.fitrina = "Fıtrina";
        this.featureCta = "Dene!";
        this.wind = "Rüzgar ";
        this.world = "Dünya";
        // These relative-time texts use XXX as the amount token. The single-unit cases (one
        // minute, one hour, yesterday) are separate fields that carry no token at all.
        this.daysAgo = "XXX gün önce";
        this.hoursAgo = "XXX saat önce";
        this.minutesAgo = "XXX dakika önce";
        this.oneDayAgo = "dün";
        this.detailedWeatherHint = "Aynı zamandas mevcut konumunuz için ayrıntılı hava durumu bilgilerini etkinleştirebilirsiniz.";
        this.customMessageDeleted = "Özel mesajınız silindi.";
        this.reminderDeleted = "Hatırlatıcınız silindi.";
        this.termsUpdatedMessage = "Değerli kullanıcımız. Uygulama yakın zamanda güncellendi ve size güvenli ve kullanışlı bir ürün sunmaya devam etmek istediğimiz için en son hüküm ve koşulları okumanızı öneriyoruz. Bu koşulları kabul ediyor musunuz?";
        this.newsWeatherUpdate = "Değerli kullanıcımız. Uygulama, bu çağrı bilgi ekranına eklenen haberler ve hava durumu kartları gibi özelliklerle yakın zamanda güncellendi.";
        this.appUpdatedTitle = "Uygulama Güncellendi";
        this.yesAccept = "Evet - Kabul et";
        this.text = "Daha Fazla Oku";
        // Attribution text for the weather data. The provider name is part of the literal and
        // changes only by editing this string.
        this.weatherDataSource = "Hava durumu verileri OpenWeather";
        this.liveNewsTitle = "Son Haberler";
        // This is the final assignment. No field is read between assignments, so their order does
        // not affect the result, and a new field can be assigned anywhere in the constructor.
        this.weatherForecast = "Hava durumu tahmini";
    }

}
