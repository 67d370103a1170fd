/*
 * Plays looping background music and sound effects through one shared instance, and init must run
 * before anything else. playBGM only selects a track and remembers it as the last one. The music
 * starts in update, which restarts the selected player from position zero whenever it is not
 * playing, so update has to be called repeatedly. setSoundFlag turns both kinds of sound on or
 * off, stopping the track or bringing back the last selected one.
 */
package jp.brilavia.android.mofuneko;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManager {
    /**
     * Created eagerly when the class loads, but its arrays and SoundPool stay null until init
     * runs.
     */
    private static SoundManager instance = new SoundManager();
    private Context _context;
    private int[] bgm;
    /**
     * Last track requested through playBGM, kept after stopBGM so replayBGM and setSoundFlag can
     * bring it back; -1 means none yet.
     */
    private int lastPlayed;
    private boolean playFlag;
    private MediaPlayer[] player;
    private int playingBGMID;
    private int[] sound;
    private boolean soundON;
    private SoundPool soundPool;

    private SoundManager() {
    }

    public static SoundManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.player = new MediaPlayer[Const.BGM_MAX];
        this.bgm = new int[Const.BGM_MAX];
        this.sound = new int[Const.SE_MAX];
        this._context = context;
        // At most two effects play at once.
        this.soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        this.playingBGMID = -1;
        this.lastPlayed = -1;
        this.soundON = true;
        this.bgm[Const.BGM_PLANET] = R.raw.bgm_planet;
        this.bgm[Const.BGM_DIC] = R.raw.bgm_dictionary;
        this.bgm[Const.BGM_TITLE] = R.raw.bgm_title;
        for (int i = 0; i < Const.BGM_MAX; i++) {
            // MediaPlayer.create returns a player that is already prepared, so update can start it
            // without another prepare.
            this.player[i] = MediaPlayer.create(this._context, this.bgm[i]);
        }
        this.sound[Const.SE_CANCEL] = this.soundPool.load(context, R.raw.se_cansel, 1);
        this.sound[Const.SE_ENTER] = this.soundPool.load(context, R.raw.se_enter, 1);
        this.sound[Const.SE_GIVE] = this.soundPool.load(context, R.raw.se_give, 1);
        this.sound[Const.SE_NEKOTOUCH] = this.soundPool.load(context, R.raw.se_neko_touch, 1);
        this.sound[Const.SE_SMOKE] = this.soundPool.load(context, R.raw.se_smoke, 1);
        this.sound[Const.SE_EAT] = this.soundPool.load(context, R.raw.se_eat, 1);
        this.sound[Const.SE_NEKOVOICE] = this.soundPool.load(context, R.raw.se_catvoice, 1);
        this.sound[Const.SE_NEKOBYEBYE] = this.soundPool.load(context, R.raw.se_catbyebye, 1);
        this.sound[Const.SE_CANCEL2] = this.soundPool.load(context, R.raw.se_cansel2, 1);
        this.sound[Const.SE_DASH] = this.soundPool.load(context, R.raw.se_dash, 1);
        this.sound[Const.SE_VOICE_IRIOMOTE] = this.soundPool.load(context, R.raw.se_cat_iriomote, 1);
        this.sound[Const.SE_VOICE_SPACE] = this.soundPool.load(context, R.raw.se_cat_space, 1);
        this.sound[Const.SE_VOICE_GOLD] = this.soundPool.load(context, R.raw.se_cat_gold, 1);
        this.sound[Const.SE_VOICE_HERO] = this.soundPool.load(context, R.raw.se_cat_lion, 1);
        this.sound[Const.SE_VOICE_LION] = this.soundPool.load(context, R.raw.se_cat_lion, 1);
        this.sound[Const.SE_LEVELUP] = this.soundPool.load(context, R.raw.mofuneko_se, 1);
        this.playFlag = false;
    }

    public void update() {
        if (this.playingBGMID != -1) {
            // Restart the current BGM from the beginning whenever it is not playing
            this.playFlag = this.player[this.playingBGMID].isPlaying();
            if (!this.playFlag) {
                this.playFlag = true;
                // Seeking first means a track that reached its end, or one paused by stopBGM and
                // selected again, begins from the start.
                this.player[this.playingBGMID].seekTo(0);
                this.player[this.playingBGMID].start();
            }
        }
    }

    public void stopBGM() {
        if (this.playingBGMID != -1) {
            // Pause rather than stop leaves the player in a state where update's seekTo and start
            // still work later.
            this.player[this.playingBGMID].pause();
            this.playFlag = false;
            this.playingBGMID = -1;
        }
    }

    public void replayBGM() {
        if (this.lastPlayed != -1) {
            playBGM(this.lastPlayed);
        }
    }

    public void playBGM(int ID) {
        // Requesting the track already looping does nothing, so it is not restarted; out-of-range
        // ids are ignored and leave the current track as it is.
        if (ID != this.playingBGMID && ID >= 0 && ID < Const.BGM_MAX) {
            stopBGM();
            this.lastPlayed = ID;
            // With sound off the track is still remembered in lastPlayed, so turning sound on
            // later starts it.
            if (this.soundON) {
                this.playingBGMID = ID;
                // Any exception from prepare is swallowed and the track stays selected, so update
                // starts it either way.
                try {
                    this.player[ID].prepare();
                } catch (Exception e) {
                }
            }
        }
    }

    public void playSE(int ID) {
        if (this.soundON && ID >= 0 && ID < Const.SE_MAX) {
            this.soundPool.play(this.sound[ID], 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    public boolean getSoundFlag() {
        return this.soundON;
    }

    public void setSoundFlag(boolean Flag) {
        // Only a real change acts, so setting the same value twice does not restart the music.
        if (this.soundON != Flag) {
            this.soundON = Flag;
            if (Flag) {
                replayBGM();
            } else {
                stopBGM();
            }
        }
    }
}
