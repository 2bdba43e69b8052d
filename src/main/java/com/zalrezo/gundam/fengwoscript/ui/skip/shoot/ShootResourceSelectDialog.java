package com.zalrezo.gundam.fengwoscript.ui.skip.shoot;

/** Panel for choosing which resources the shooting-game helper shows. */
public class ShootResourceSelectDialog {
}
