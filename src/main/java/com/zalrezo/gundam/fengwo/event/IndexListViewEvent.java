package com.zalrezo.gundam.fengwo.event;

/** Events of the home index page, sent through EventBus. */
public class IndexListViewEvent {

    /** Open the app of the game at position in the list. */
    public static class OpenAppEvent {
        public int position;

        public OpenAppEvent(int position) {
            this.position = position;
        }
    }

    /** The script mode changed to scriptModel. */
    public static class ScriptModleSwapEvent {
        public int scriptModel;

        public ScriptModleSwapEvent(int scriptModel) {
            this.scriptModel = scriptModel;
        }
    }

    /** Show or hide the search bar's bubble. */
    public static class ShowBubble {
        public boolean showBubble;
    }

    /** Show the red bag dialog. */
    public static class ShowRedDialog {
    }

    /** The part named from should load its data again. */
    public static class UpdateData {
        public String from;

        public UpdateData(String from) {
            this.from = from;
        }
    }
}
