/*
 * Keeps the running state of one quiz game: score, coin balance, errors, answer streaks, time
 * totals and the three help flags. Callers report each answer through onCorrect or onError.
 * newScore reads the last value passed to setTimeSpent and the current streak, so both should be
 * up to date before it is called. Coins come in through setNewCoins and go out through takeCoins,
 * and each help setter also counts its calls.
 */
package com.quiz.general.models;

import java.io.Serializable;

public class Game implements Serializable {
    private int newScore;
    private int timeSpent;

    /**
     * The help flags start true, and their setters overwrite them while counting each call.
     */
    private boolean fifty = true;
    private boolean change = true;
    private boolean audience = true;
    private int errors = 0;
    private int score = 0;
    /**
     * This starts at 20 but changes coins and coinsEarned only when passed through setNewCoins.
     */
    private int newCoins = 20;
    private boolean fiftyCurrent = false;
    private boolean gameOver = false;
    private int correctInRowCurrent = 0;
    private int correctInRowMax = 0;
    private int correct = 0;
    private int hints = 0;
    private int totalTime = 0;
    private int coinsEarned = 0;
    private int numberOfChangeQuestion = 0;
    private int numberOfFiftyHelps = 0;
    private int numberOfAudienceHelps = 0;
    private int coins;
    private int highScore;

    public Game(final int coins, final int highScore){
        this.coins = coins;
        this.highScore = highScore;
    }

    public int getCoinsEarned() {
        return coinsEarned;
    }

    public int getNewScore() {
        return newScore;
    }

    public void setNewScore(final int score) {
        this.newScore = score;
    }

    // Points grow with the question number, shrink with time spent, plus a streak bonus;
    // only a positive result is added to the total score.
    public void newScore(final int questionNumber) {
            // For example, questionNumber 4, timeSpent 10 and a streak of 3 give 5*100 - 60 + 30 =
            // 470. A negative result is still stored in newScore, but it is not subtracted from
            // the total.
            int score = (questionNumber + 1) * 100 - (6 * timeSpent) + bonus();
            this.newScore = score;
          if(score > 0) {
              this.score += score;
          }
    }

    private int bonus(){
        // Ten points for each correct answer in the current streak, which onError resets to zero.
        return correctInRowCurrent *10;
    }

    public int getNewCoins() {
        return newCoins;
    }

    public void setNewCoins(int newCoins) {
        this.newCoins = newCoins;
        // Adds to both the lifetime earnings and the balance, while newCoins holds only the latest
        // amount.
        this.coinsEarned = this.coinsEarned + newCoins;
        this.coins = this.coins + newCoins;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(final int timeSpent) {
        this.timeSpent = timeSpent;
        // Every call adds to totalTime, so calling twice for one question counts its time twice.
        this.totalTime += timeSpent;
    }

    public int getCorrectInRowMax() {
        return correctInRowMax;
    }

    public int getHints(){
        return hints;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isFiftyCurrent() {
        return fiftyCurrent;
    }

    public void setFiftyCurrent(boolean fiftyCurrent) {
        this.fiftyCurrent = fiftyCurrent;
    }

    public int getHighScore() {
        return highScore;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    // Ends the current streak; the game is over on the third error.
    public int onError() {
        errors++;
        // The best streak is updated only here, so a streak still running at the end is not
        // reflected in correctInRowMax.
        if (correctInRowCurrent> correctInRowMax){
            correctInRowMax = correctInRowCurrent;
        }
        correctInRowCurrent = 0;
        // Checked with equality, so gameOver is set at the moment the count reaches exactly three.
        if(errors == 3){
            gameOver = true;
        }
        return errors;
    }

    public boolean isGameOver() {
        return gameOver;
    }


    public boolean takeCoins(int price){
        // A price equal to the balance is accepted and leaves zero; a shortfall leaves the balance
        // unchanged and returns false.
        if(coins >= price){
            coins -= price;
            return true;
        } else{
            return false;
        }
    }

    public boolean isFifty() {
        return fifty;
    }

    public void setFifty(boolean fifty) {
        // The counter rises on every call, whatever value is passed.
        numberOfFiftyHelps +=1;
        this.fifty = fifty;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        numberOfChangeQuestion += 1;
        this.change = change;
    }

    public boolean isAudience() {
        return audience;
    }

    public void setAudience(boolean audience) {
        numberOfAudienceHelps += 1;
        this.audience = audience;
    }

    public int getErrors() {
        return errors;
    }

    /**
     * Changes the count without updating gameOver.
     */
    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getScore() {
        return score;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void onCorrect() {
        this.correctInRowCurrent+=1;
        this.correct +=1;
    }

    public void onHint() {
        this.hints += 1;
    }

    public int getCorrect() {
        return correct;
    }

    public int getNumberOfChangeQuestion() {
        return numberOfChangeQuestion;
    }

    public void setNumberOfChangeQuestion(int numberOfChangeQuestion) {
        this.numberOfChangeQuestion = numberOfChangeQuestion;
    }

    public int getNumberOfFiftyHelps() {
        return numberOfFiftyHelps;
    }

    public void setNumberOfFiftyHelps(int numberOfFiftyHelps) {
        this.numberOfFiftyHelps = numberOfFiftyHelps;
    }

    public int getNumberOfAudienceHelps() {
        return numberOfAudienceHelps;
    }

    public void setNumberOfAudienceHelps(int numberOfAudienceHelps) {
        this.numberOfAudienceHelps = numberOfAudienceHelps;
    }
}
