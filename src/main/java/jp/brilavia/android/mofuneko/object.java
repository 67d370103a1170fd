/*
 * Base for every drawable game thing: it holds a type tag, position, per-frame movement, draw and
 * touch sizes, an image drawn through a Square, and an ID taken from a class-wide counter.
 * Positions and sizes are kept in a 480-wide design space, and the *Raito methods scale them by
 * screen width over 480, using the width for both axes. Objects on the planet also keep a polar
 * position (angle, distance), which polar2ortho turns into screen coordinates against the one
 * planet shared through setPlanet. setPlanet must run before polar2ortho. Subclasses supply draw
 * and the items array that setDropItem fills.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public abstract class object {
	
	/**
	 * Shared by every object; polar2ortho and objectManager's save and load code read through it,
	 * so setPlanet must run before them.
	 */
	protected static planet _planet;
	public static final float ACTIVE_ROT = 60.0f;
	
	enum TYPE{
		TITLE_BG,
		TITLE_BUTTON,
		SKY,
		SUN,
		PLANET,
		TREE,
		POOL,
		GRASS,
		NEKO,
		ITEM_NONE,
		ITEM_APPLE,
		ITEM_FISH,
		ITEM_KATSUO,
		ITEM_CAN,
		ITEM_JARASHI,
		ITEM_CARDBOARD,
		ITEM_MATATABI,
		ITEM_MOUSE,
		ITEM_KARIKARI,
		POPMENU,
		POPBUTTON,
		BUTTON,
		DIC_BG,
		DIC_NEKO,
		DIC_BUTTON,
		INV_BG,
		INV_ITEM,
		MOGBUTTON,
		CANBUTTON,
		EATBUTTON,
		ARROW,
		EAT_BG,
		EAT_NEKO,
		EAT_PLANET,
		EAT_EFFECT,
		EFE_SMOKE,
		EFE_HEART,
		EFE_KARI,
		EFE_LEVEL,
		CLOUD,
		BLACK
	}
	
	private TYPE type;
	private Vector2 pos = new Vector2();
	private Vector2 move = new Vector2();
	private Vector2 scale = new Vector2();
	private Vector2 touchScale = new Vector2();
	private Vector2 drawPos = new Vector2();
	private Vector2 touchSize = new Vector2();
	private Square square;
	private String imageName;
	protected boolean m_bActive;
	/**
	 * Class-wide counter: each constructor call takes its current value as the object's ID and
	 * then bumps it, so objects made in one process get distinct IDs.
	 */
	private static int objectStaticID = 0;
	private int objectLocalID = 0;
	/**
	 * Offset from the surface point in planet-local terms: y runs outward along the radius and x
	 * along the surface, and polar2ortho rotates it by the object's angle.
	 */
	protected Vector2 PosOffset = new Vector2();
	
	public long harvestedTime;
	
	protected float posAng;
	/**
	 * Height above the planet surface: polar2ortho maps 0 to the planet radius and planet.DIST_MAX
	 * to the radius plus getPlanetGround().
	 */
	protected float posDist;
	
	/**
	 * Drop slots: null here until a subclass assigns it, and setDropItem needs it non-null.
	 */
	protected item items[];
	
	/**
	 * Unlike the constructor and the setters, this stores the given vectors themselves, so later
	 * changes to pos, move or scale are shared with the caller's vectors.
	 */
	public void resetParam(TYPE type1, boolean bActive, Vector2 pos1, Vector2 move1, Vector2 scale1) {
		type = type1;
		m_bActive = bActive;
		pos = pos1;
		move = move1;
		scale = scale1;
	}
	
	public object(TYPE type1, boolean bActive, Vector2 pos1, Vector2 move1, Vector2 scale1, Vector2 touchScale1, String image) {
		
		type = type1;
		m_bActive = bActive;
		pos.x = pos1.x;
		pos.y = pos1.y;
		move.x = move1.x;
		move.y = move1.y;
		scale.x = scale1.x;
		scale.y = scale1.y;
		touchScale.x = touchScale1.x;
		touchScale.y = touchScale1.y;
		imageName = image;
		// The image name is resolved to a texture ID here, and setImage repeats this when the
		// image changes.
		square = new Square(State.getImageID(image));
		objectLocalID = objectStaticID;
		objectStaticID++;
		
	}
	
	public String getImageName() {
		return imageName;
	}
	
	protected void setActive(boolean bActive) {
		m_bActive = bActive;
	}
	
	public boolean isActive() {
		return m_bActive;
	}

	protected void setType(TYPE type1) {
		type = type1;
	}
	
	public TYPE getType() {
		return type;
	}
	
	protected void setPos(Vector2 pos1) {
		pos.x = pos1.x;
		pos.y = pos1.y;
	}
	
	public Vector2 getPos() {
		// Returns the live vector, not a copy, so writing to it moves the object.
		return pos;
	}
	
	
	
	public Vector2 getPosRaito() {
		// Both axes use the width ratio, so on a 960-wide screen (100, 50) becomes (200, 100); the
		// result is a new vector.
		Vector2 po = new Vector2(pos.x * (GLRenderer.getScreen().x / 480), pos.y * (GLRenderer.getScreen().x / 480));
		return po;
	}

	protected void setDrawPos(Vector2 pos1) {
		drawPos.x = pos1.x;
		drawPos.y = pos1.y;
	}
	
	public Vector2 getDrawPos() {
		return drawPos;
	}
	
	protected void setScale(Vector2 scale1) {
		scale.x = scale1.x;
		scale.y = scale1.y;
	}
	
	public Vector2 getScale() {
		return scale;
	}
	
	public Vector2 getScaleRaito() {
		Vector2 sca = new Vector2(scale.x * (GLRenderer.getScreen().x / 480), scale.y * (GLRenderer.getScreen().x / 480));
		return sca;
	}

	public Vector2 calcRaito(Vector2 pos) {
		// Scales the argument in place and returns that same vector, so the caller's vector
		// changes.
		pos.x *= (GLRenderer.getScreen().x / 480);
		pos.y *= (GLRenderer.getScreen().x / 480);
		
		return pos;
	}
	public static float calcRaito(float dat) {
		return dat *= (GLRenderer.getScreen().x / 480);
	}

	
	protected void setTouchSize(Vector2 pos1) {
		touchSize.x = pos1.x;
		touchSize.y = pos1.y;
	}
	
	public Vector2 getTouchSize() {
		return touchSize;
	}
	
	public void setMove(Vector2 move1) {
		move.x = move1.x;
		move.y = move1.y;
	}

	public Vector2 getMove() {
		return move;
	}
	
	protected void setTouchScale(Vector2 scale1) {
		touchScale.x = scale1.x;
		touchScale.y = scale1.y;
	}
	
	public Vector2 getTouchScale() {
		return touchScale;
	}
	
	public Vector2 getTouchScaleRato() {
		Vector2 sca = new Vector2(touchScale.x * (GLRenderer.getScreen().x / 480), touchScale.y * (GLRenderer.getScreen().x / 480));
		return sca;
	}

	public Square getSquare() {
		return square;
	}
	
	public void setImage(String image) {
		imageName = image;
		square.setImageID(State.getImageID(imageName));
	}
	
	public int getID() {
		return objectLocalID;
	}
	
	public void update() {
		// Steps once per call; move is in design units, so the on-screen step grows with screen
		// width.
		pos.x += move.x * (GLRenderer.getScreen().x / 480);
		pos.y += move.y * (GLRenderer.getScreen().x / 480);
	}
	
	public void draw(GL10 gl) {
		
	}
	
	public void polar2ortho() {
		
		// Radius of the object's point: the planet radius plus the share of ground depth given by
		// posDist/DIST_MAX, then scaled to the screen. For example, posDist at half of DIST_MAX
		// gives the radius plus half the ground.
		float dispR = calcRaito(_planet.getPlanetR() + posDist / planet.DIST_MAX * _planet.getPlanetGround());
		pos.x = _planet.getPos().x;
		pos.y = _planet.getPos().y;
		
		// The angle is posAng plus the planet's current rotation, in degrees. PosOffset.y goes
		// along the radial direction (cos, sin) and PosOffset.x along the tangent (sin, -cos). At
		// a total angle of 0, this adds offset.y to x and subtracts offset.x from y.
		pos.x += calcRaito(
				(float)Math.cos((posAng + _planet.getRot()) / 180.0f * Math.PI) * PosOffset.y +
				(float)Math.sin((posAng + _planet.getRot()) / 180.0f * Math.PI) * PosOffset.x
				);
		pos.y += calcRaito(
				(float)Math.sin((posAng + _planet.getRot()) / 180.0f * Math.PI) * PosOffset.y -
				(float)Math.cos((posAng + _planet.getRot()) / 180.0f * Math.PI) * PosOffset.x
				);
		
		// Steps out from the planet centre along the same angle; at a total angle of 90 only y
		// grows, by dispR.
		pos.x += (float)Math.cos((posAng + _planet.getRot()) / 180.0f * Math.PI) * dispR;
		pos.y += (float)Math.sin((posAng + _planet.getRot()) / 180.0f * Math.PI) * dispR;
	}
	
	public static void setPlanet(planet p) {
		_planet = p;
	}
	
	public float getDist() {
		return posDist;
	}
	
	public void setPosPolar(float Ang, float Dist) {
		posAng = Ang;
		posDist = Dist;
	}
	
	public void setHarvestTime(long harvest) {
		harvestedTime = harvest;
	}
	
	/**
	 * Fills the first ITEM_NONE slot only. When every slot is taken, the drop is ignored. A saved
	 * ITEM_NONE leaves the slot empty and unspawned, so its parent's timer keeps running.
	 */
	public void setDropItem(TYPE item1) {
		for(int i = 0; i < items.length; i++) {
			if(items[i].getType() == TYPE.ITEM_NONE) {
				items[i].setType(item1);
				items[i].setItemImage();
				items[i].spawned = item1 != TYPE.ITEM_NONE;
				break;
			}
		}
	}
	
	
}
