/*
 * Opens the shop through level select with a chosen coin balance and taps its items and buttons at
 * fixed screen points. The tests check purchases, coin balances read back with
 * PlayerValues.load(), coins earned through the offer wall stub, and sprite and animation lookup.
 */
package com.dalrevex.line.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.dalrevex.line.GameHost;
import com.dalrevex.line.LineGame;
import com.dalrevex.line.PlayerValues;
import com.dalrevex.line.graphics.Animation;
import com.dalrevex.line.graphics.Sprite;
import com.dalrevex.line.screens.LevelSelectScreen;
import com.dalrevex.line.screens.MenuScreensTest;

import offerwall.OfferWall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop from level select, and the sprites and animations it draws. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    static ShopScreen toShop(GameHost host, int coins) {
        MenuScreensTest.toLevelSelect(host, coins);
        host.tap(50, 75);
        host.frames(1);
        return (ShopScreen) host.screen();
    }

    @Test
    public void buyAShellThenBackToLevelSelect() {
        GameHost host = new GameHost();
        ShopScreen shop = toShop(host, 600);
        assertEquals(4, shop.shopItems.size());
        for (ShopItem item : shop.shopItems) assertEquals(500, item.getPrice());

        // The positive answer buys item 0, and after one frame 600 - 500 leaves 100 coins.
        host.tap(35, 385);
        assertEquals("Are you sure you want to buy Blue Shell for 500 coins?",
                MenuScreensTest.answerDialog(DialogInterface.BUTTON_POSITIVE));
        host.frames(1);
        assertTrue(shop.shopItems.get(0).getPurchased());
        PlayerValues.load();
        assertEquals(100, PlayerValues.coins);

        // With 100 coins left, below every 500 price, neither the bought item nor the second one
        // opens a dialog, and the second stays unbought.
        int dialogs = ShadowDialog.getShownDialogs().size();
        host.tap(35, 385);
        host.tap(105, 385);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(shop.shopItems.get(1).getPurchased());

        host.tap(270, 35);
        assertTrue(host.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void freeCoinsEarnedAtTheWallAreAwardedOnceWhenTheShopNextOpens() {
        GameHost host = new GameHost();
        toShop(host, 100);
        host.tap(180, 35);
        assertEquals(OfferWall.ACTION_SHOW_WALL, shadowOf(host.activity).getNextStartedActivity().getAction());
        host.offerWall().earn(250);
        // Each pass leaves the shop, waits 30 frames at level select and re-enters. The first pass
        // finds 100 + 250 = 350 coins, and the second still finds 350, because the stub's
        // takeCurrency uses up the earned amount.
        for (int coins : new int[] {350, 350}) {
            host.tap(270, 35);
            host.frames(30);
            host.tap(50, 75);
            host.frames(1);
            PlayerValues.load();
            assertEquals(coins, PlayerValues.coins);
        }
    }

    @Test
    public void spritesLoadFromTheirScaffoldsAndAnimationsAreFoundByAnyCase() {
        GameHost host = new GameHost();
        toShop(host, 0);
        Sprite sprite = LineGame.spriteManager.getSprite("green_turtle");
        Animation animation = sprite.getAnimation("green_turtle");
        assertEquals(32, animation.getKeyFrame(0).getRegionWidth());
        assertEquals(32, animation.getKeyFrame(0).getRegionHeight());
        // The manager lookup ignores case, so "Green_TURTLE" finds the same instance the sprite
        // holds.
        assertSame(animation, LineGame.animationManager.getAnimationByName("Green_TURTLE"));
        try {
            Sprite.load("");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("tried to load sprite with empty name", expected.getMessage());
        }
    }
}
