/*
 * Plain JUnit tests of Game's scoring, help counters, error limit and coins, run without the
 * Android runtime.
 */
package com.quiz.general.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest {

    @Test
    public void roundScoresWithStreakBonusAndEndsOnThirdError() {
        // The second answer at 5 s is expected to score 200 - 30 + 10, and the total adds that to
        // 40 from the first answer. The expectations deduct 6 points per second: 30 here for 5 s
        // and 600 below for 100 s.
        Game game = new Game(50, 0);
        game.setTimeSpent(10);
        game.newScore(0);
        game.onCorrect();
        game.setTimeSpent(5);
        game.newScore(1);
        game.onCorrect();
        game.setFifty(false);
        game.setChange(false);
        game.setAudience(false);
        // Two setAudience(false) calls count as 2 audience helps, while one call each to setFifty
        // and setChange counts 1.
        game.setAudience(false);

        assertEquals(200 - 30 + 10, game.getNewScore());
        assertEquals(40 + 180, game.getScore());
        assertEquals(15, game.getTotalTime());
        assertEquals(1, game.getNumberOfFiftyHelps());
        assertEquals(1, game.getNumberOfChangeQuestion());
        assertEquals(2, game.getNumberOfAudienceHelps());
        // onError returns the running error count, and the game is over only from the third error.
        assertEquals(1, game.onError());
        assertEquals(2, game.onError());
        assertFalse(game.isGameOver());
        assertEquals(3, game.onError());
        assertTrue(game.isGameOver());
        assertEquals(2, game.getCorrectInRowMax());
    }

    @Test
    public void nonPositiveScoreIsShownButNotAdded() {
        Game game = new Game(0, 0);
        game.setTimeSpent(100);
        game.newScore(0);
        // 100 - 600 is given as the new score but, not being positive, leaves the total at 0.
        assertEquals(100 - 600, game.getNewScore());
        assertEquals(0, game.getScore());
    }

    @Test
    public void coinsArePaidInAndTakenOnlyWhenAffordable() {
        // Coins start at the constructor's first argument: 30 plus two payments of 20 makes 70,
        // with 40 earned. takeCoins refuses 71 and leaves the balance unchanged, but takes exactly
        // 70.
        Game game = new Game(30, 0);
        game.setNewCoins(20);
        game.setNewCoins(20);
        assertEquals(70, game.getCoins());
        assertEquals(40, game.getCoinsEarned());
        assertFalse(game.takeCoins(71));
        assertEquals(70, game.getCoins());
        assertTrue(game.takeCoins(70));
        assertEquals(0, game.getCoins());
    }
}
