/*
 * Runs a slot-style item draw. start places the icon and its effectKarikariBG backdrop and records
 * the result; update then flicks through eight random item images, shows the chosen item at double
 * size, and hides both. The constructor creates the backdrop, registers it at PRIORITY_BUTTON and
 * stores itself as the static instance, so getInstance returns the one built last.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class effectKarikari extends object {

    public static final int KARIKARI_ROLL_TIME = 30;
    public static final int KARIKARI_RESULT_TIME = 90;

    public static effectKarikari instance;

    public static effectKarikariBG BG;

    private Vector2 animation = new Vector2(0, 0);
    private float animationCount = 0;

    private Vector2 baseScale;

    private Random r = new Random();

    private object.TYPE symbol = object.TYPE.ITEM_KARIKARI; // 表示中のアイテム
    private object.TYPE result = object.TYPE.ITEM_KARIKARI; // 抽選結果のアイテム

    private int count = 0;

    public effectKarikari(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, String image) {
        super(type, bActive, pos, move, scale, scale, image);

        baseScale = new Vector2(scale.x, scale.y);

        // 背景生成と登録
        BG = new effectKarikariBG(object.TYPE.POPMENU, new Vector2(), new Vector2(), new Vector2(150, 150), "karikari");
        Game.getObjManager().add(BG, objectManager.PRIORITY_BUTTON);

        instance = this;

    }

    public void update() {

        if(m_bActive) {

            object.TYPE _oldSymbol = symbol;

            // count is raised first, so the roll covers counts 1 to 29, the result shows for
            // counts 30 to 89, and count 90 ends the draw.
            count++;
            super.setDrawPos(super.getPos());
            super.setScale(super.getTouchScaleRato());

            Vector2 newScale;
            // 抽選中
            if(count < KARIKARI_ROLL_TIME) {
                // nextInt(8) yields 0 to 7, so every case is reachable and the default never runs;
                // the same symbol may come up on consecutive frames.
                switch (r.nextInt(8)) {
                    case 0: symbol = object.TYPE.ITEM_APPLE; break;
                    case 1: symbol = object.TYPE.ITEM_FISH; break;
                    case 2: symbol = object.TYPE.ITEM_KATSUO; break;
                    case 3: symbol = object.TYPE.ITEM_CAN; break;
                    case 4: symbol = object.TYPE.ITEM_JARASHI; break;
                    case 5: symbol = object.TYPE.ITEM_CARDBOARD; break;
                    case 6: symbol = object.TYPE.ITEM_MATATABI; break;
                    case 7: symbol = object.TYPE.ITEM_MOUSE; break;
                    default: break;
                }
                newScale = new Vector2(baseScale.x, baseScale.y);
            }
            // 抽選結果表示
            else if(count < KARIKARI_RESULT_TIME) {
                symbol = result;
                newScale = new Vector2(baseScale.x * 2, baseScale.y * 2);
            }
            // 抽選終了
            else {
                setActive(false);
                BG.setActive(false);
                return;
            }

            // スケーリング処理
            newScale.x = (newScale.x + getScale().x) / 2;
            newScale.y = (newScale.y + getScale().y) / 2;

            setScale(newScale);

            // シンボルが変わった時だけ画像を変更
            if(_oldSymbol != symbol) {
                setImage(item.getItemImageName(symbol));
            }


        }


    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
        gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
        super.getSquare().draw(gl);
        gl.glPopMatrix();
    }

    public void start(Vector2 pos, object.TYPE res) {

        setPos(pos);
        BG.setPos(pos);

        setActive(true);

        BG.setPos(pos);
        BG.setDrawPos(BG.getPos());
        BG.setActive(true);

        result = res;
        count = 0;

    }

    public static effectKarikari getInstance() {
        return instance;
    }

}
