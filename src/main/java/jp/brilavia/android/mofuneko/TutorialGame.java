/*
 * Hint overlays steered by static flags that every instance shares: setImageName swaps the image
 * of BUTTON instances, setAct makes them active, and any tap deactivates them and calls
 * Game.saveFileAll.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class TutorialGame extends object 
{
	private static String 	imageName;							//チュートリアルの画像の画像名保存
	private static boolean	act = false;						//チュートリアルの表示深度を変えるフラグ
	private static boolean  imageFlag = false;					//画像を変えるかどうかのフラグ
	private static boolean  first = false, second = false, last = false;//チュートリアルをクリアしたかどうかのフラグ
	
	public TutorialGame(TYPE typ,Vector2 pos,Vector2 move,Vector2 scale,String texId)
	{
		super(typ,false,pos,move,scale,scale,texId);
		
	}

	@Override 
	public void update() 
	{
		// BLACK instances are tinted to half opacity.
		if(super.getType()==TYPE.BLACK)
				super.getSquare().setColor(1.0f, 1.0f, 1.0f, 0.5f);
		if(act)
			m_bActive = true;
		// imageFlag is never reset here, so the image is set again on every update.
		if(imageFlag && super.getType() == TYPE.BUTTON)
			super.setImage(imageName);
		setDrawPos(getPos());
		//画面をタッチしたら非表示にして保存
		if(State.getTouchTrigger() )
		{	
			// Clearing the shared act flag as well keeps every instance inactive until setAct is
			// called again.
			act = m_bActive = false ;
			Game.saveFileAll();
		}
	}

	@Override
	public void draw(GL10 gl) 
	{
		gl.glPushMatrix();
		gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0.0f);
		gl.glScalef(super.getScale().x, super.getScale().y, 1.0f);
		super.getSquare().draw(gl);
		gl.glPopMatrix();

	}
	
	//表示深度を変えるフラグ
	public static void setAct(){act = true;}
	//表示したい画像名を記録
	public static void setImageName(String name){imageName = name; imageFlag = true;}
	//どの画像を表示したかを記録,リストに見せるかどうか
	public static void setClearFlag(boolean isFirst,boolean isSecond,boolean isLast){first = isFirst ; second = isSecond ;last = isLast;}
	public static boolean getFirst(){return first;}
	public static boolean getSecond(){return second;}
	public static boolean getLast(){return last;}

}
