// Stand-in for the pelririx ads SDK's click record (com.pelririx.adssdk), an outside ads SDK no
// registry serves.
package com.pelririx.adssdk.ads.model.logs.adclicked

class AdClickedLog
