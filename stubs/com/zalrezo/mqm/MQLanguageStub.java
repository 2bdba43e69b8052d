/*
 * Stand-in for com.zalrezo.mqm.MQLanguageStub, the script engine's native screen capture and
 * colour search. A plain stand-in: it captures no screen, so no search ever finds a match.
 */
package com.zalrezo.mqm;

public class MQLanguageStub {

    /** Screen capture and colour search of one caller. */
    public class MQAuxiliary {

        public void Init() {
        }

        public void KeepCapture(boolean keep) {
        }

        /** Multi-point colour search in a rectangle; nothing is captured, so nothing is found. */
        public boolean FindMultiColor(int x1, int y1, int x2, int y2, String firstColor,
                String offsetColor, int dir, float sim, int[] outPos) {
            return false;
        }

        /** Compares the listed "x|y|color" points; 0 = no match. */
        public int CompareColorEx(String points, float sim) {
            return 0;
        }
    }
}
