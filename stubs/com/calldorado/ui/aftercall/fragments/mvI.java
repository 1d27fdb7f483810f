package com.calldorado.ui.aftercall.fragments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calldorado.ui.news.data.NewsItemKotlin;

/**
 * Stand-in for the caller-ID SDK's after-call view model (the SDK is not in the tree), shared by
 * the after-call screen and its news pages: the topic the news list opens at, the article the
 * list opened (with its position in the list) and the list's back button. The after-call screen
 * observes the last two.
 */
public class mvI extends ViewModel {

    /** The navigation bar of the news pages. */
    public static class nnx {
        /** Its fixed height in pixels; 0: none, the bar wraps its content. */
        public static int mvI() {
            return 0;
        }
    }

    /** An opened article: the headline and its position in the news list. */
    public static class OpenedArticle {
        public final NewsItemKotlin item;
        public final int position;

        OpenedArticle(NewsItemKotlin item, int position) {
            this.item = item;
            this.position = position;
        }
    }

    public final MutableLiveData<OpenedArticle> openedArticle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> closed = new MutableLiveData<>();
    private String topicId;

    /** The topic the news list opens at; null: the first. */
    public String Cai() {
        return topicId;
    }

    public void bgT(String topicId) {
        this.topicId = topicId;
    }

    /** Opens the article. */
    public void mvI(NewsItemKotlin item, int position) {
        openedArticle.setValue(new OpenedArticle(item, position));
    }

    /** Leaves the news list. */
    public void sTG() {
        closed.setValue(true);
    }
}
