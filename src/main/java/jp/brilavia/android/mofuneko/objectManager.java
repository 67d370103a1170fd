/*
 * Keeps every live object in eight layered lists indexed by the PRIORITY constants. update and
 * draw walk the layers from 0 upward in insertion order, while touch lookup walks from the top
 * layer and the last entry down, so what is drawn last is hit first. Lookups by type, ID, activity
 * or selection return the first match or null. Cats are reordered by distance so nearer ones draw
 * on top. The save methods flatten cats, harvest times and drops into space-separated strings for
 * Game, and the load methods read arrays back in the same planet-then-nature-layer order, so both
 * sides need that layer to hold the same objects in the same order.
 */
package jp.brilavia.android.mofuneko;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class objectManager {
	/**
	 * Raw lists, so each get casts to object; a layer index outside 0 to PRIORITY_MAX-1 throws.
	 */
	private ArrayList[] m_arrayList = new ArrayList[PRIORITY_MAX];
	
	private int m_nMaxElement;
	
	/**
	 * The values are layer indices and so also the draw order: BG first, BUTTON last and on top.
	 */
	static public final int PRIORITY_BG = 0;
	static public final int PRIORITY_PLANET = 1;
	static public final int PRIORITY_NATURE = 2;
	static public final int PRIORITY_ITEM = 3;
	static public final int PRIORITY_NEKO = 4;
	static public final int PRIORITY_MENU = 5;
	static public final int PRIORITY_GIVEITEM = 6;
	static public final int PRIORITY_BUTTON = 7;
	static public final int PRIORITY_MAX = 8;
	
	public objectManager(int nMaxElement) {
		for(int i = 0; i < PRIORITY_MAX; i++) {
			m_arrayList[i] = new ArrayList();
		}
		m_nMaxElement = nMaxElement;
	}
	
	public int getSize(int pri) {
		return m_arrayList[pri].size();
	}
	
	/**
	 * Appends to the end of the layer, so the object draws above earlier ones in that layer and is
	 * hit before them.
	 */
	public boolean add(object obj, int pri) {
		return m_arrayList[pri].add(obj);
	}
	
	public object get(int index, int pri) {
		return (object)m_arrayList[pri].get(index);
	}
	
	public object set(int index, object obj, int pri) {
		return (object) m_arrayList[pri].set(index, obj);
	}
	
	/**
	 * Matches on the constructor-assigned ID across all layers.
	 */
	public void remove(int loaclID) {
		for(int i = 0; i < PRIORITY_MAX; i++) {
			for(int j = 0; j < m_arrayList[i].size(); j++) {
				if(((object) m_arrayList[i].get(j)).getID() == loaclID) {
					m_arrayList[i].remove(j);					
				}
			}
		}
	}
	

	public void removeAll() {
		for(int i = 0; i < PRIORITY_MAX; i++) {
			m_arrayList[i].clear();
		}
	}
	
	/**
	 * Re-resolves every object's texture ID from its stored image name through setImage, so each
	 * Square picks up whatever State.getImageID returns now.
	 */
	public void initImageAll() {
		for(int k = 0; k < PRIORITY_MAX; k++) {
			for(int i = 0; i < m_arrayList[k].size(); i++) {
				object obj = get(i, k);
				obj.setImage(obj.getImageName());
			}
		}

	}
	
	
	/**
	 * Returns the first match in draw order (lowest layer first, then insertion order), or null
	 * when none matches.
	 */
	public object searchType(object.TYPE type) {
		for(int k = 0; k < PRIORITY_MAX; k++) {
			for(int i = 0; i < m_arrayList[k].size(); i++) {
				object obj = get(i, k);
				if(obj.getType() == type) {
					return obj;
				}
			}
		}
		return null;
	}
	
	public object searchTypeNonActive(object.TYPE type) {
		for(int k = 0; k < PRIORITY_MAX; k++) {
			for(int i = 0; i < m_arrayList[k].size(); i++) {
				object obj = get(i, k);
				if(obj.getType() == type) {
					if(obj.isActive() == false) {
						return obj;
					}
				}
			}
		}
		return null;
	}
	
	public object searchTypeAndID(object.TYPE type, int id) {
		for(int k = 0; k < PRIORITY_MAX; k++) {
			for(int i = 0; i < m_arrayList[k].size(); i++) {
				object obj = get(i, k);
				if(obj.getType() == type) {
					if(obj.getID() == id) {
						return obj;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Walks in reverse of draw order, so the topmost active object under the touch wins. Returns
	 * its ID, or -1 when no active object is hit.
	 */
	public int foreFront() {
		for(int k = PRIORITY_MAX - 1; k >= 0; k--) {
			for(int i = m_arrayList[k].size() - 1; i >= 0 ; i--) {
				object obj = get(i, k);
				if(State.HitTouchObject(State.getTouchPos(), obj.getDrawPos(), obj.getTouchSize()) && obj.isActive()){
					return obj.getID();
				}
			}
		}
		return -1;
	}
	
	public object foreFrontCat() {
		object front = null;
		// Starting at the ground depth means only cats strictly nearer than that can be chosen,
		// and the smallest posDist wins. For example, hit cats at 30 and 10 give the one at 10. On
		// a tie, the cat later in the list is checked first and stays chosen.
		float frontDist = object._planet.getPlanetGround();
		
		for(int i = m_arrayList[PRIORITY_NEKO].size() - 1; i >= 0 ; i--) {
			object obj = get(i, PRIORITY_NEKO);
			if(State.HitTouchObject(State.getLastPos(), obj.getDrawPos(), obj.getTouchSize()) && obj.isActive()){
				if(frontDist > obj.getDist()) {
					frontDist = obj.getDist();
					front = obj;
				}
			}
		}
		return front;
	}
	
	public object searchCatSelect() {
		for(int i = 0; i < m_arrayList[PRIORITY_NEKO].size(); i++) {
			object obj = get(i, PRIORITY_NEKO);
			// Casts every NEKO-layer entry to neko, so only neko instances may be added to that
			// layer.
			if(((neko)obj).getSelectFlag()) {
				return obj;
			}
		}
		return null;
	}
	
	public void searchSaveCat() {
		
		String type = new String();
		String pre = new String();
		
		for(int i = 0; i < m_arrayList[PRIORITY_NEKO].size(); i++) {
			object obj = get(i, PRIORITY_NEKO);
			// For two cats, the type string holds two IDs and the slot string holds four ordinals,
			// two per cat in slot order, each followed by a space.
			type += ((neko)obj).getNekoID() + " ";
			pre += ((neko)obj).getSlot(0).ordinal() + " " + ((neko)obj).getSlot(1).ordinal() + " ";
		}
		
		Game.setSaveNekoType(type);
		Game.setSaveCatPresent(pre);
	}
	
	public void searchSaveItemTime() {
		String time = new String();
		// Writes the planet first, then each nature object in list order; searchLoadItemTime reads
		// them back in the same order.
		time += object._planet.harvestedTime + " ";
		
		for(int i = 0; i < m_arrayList[PRIORITY_NATURE].size(); i++) {
			object obj = get(i, PRIORITY_NATURE);
			time += obj.harvestedTime + " ";
		}
		Game.setSaveItemTime(time);
	}
	
	public void searchSaveItemDrop() {
		String drop = new String();
		
		// Writes the ordinals of the planet's slots, then those of each TREE, POOL and GRASS in
		// layer order; other nature types add nothing. Lengths here come from each items array,
		// while loading uses the fixed item.*_ITEMS counts, so the two must agree.
		for(int j = 0; j < object._planet.items.length; j++) {
			drop += (object._planet.getItems()[j].getType().ordinal()) + " ";
		}
		
		for(int i = 0; i < m_arrayList[PRIORITY_NATURE].size(); i++) {
			object obj = get(i, PRIORITY_NATURE);
			if(obj.getType() == object.TYPE.TREE) {
				for(int j = 0; j < ((tree)obj).items.length; j++) {
					drop += ((tree)obj).getItems()[j].getType().ordinal() + " ";
				}
			}
			if(obj.getType() == object.TYPE.POOL) {
				for(int j = 0; j < ((pool)obj).items.length; j++) {
					drop += ((pool)obj).getItems()[j].getType().ordinal() + " ";
				}
			}
			if(obj.getType() == object.TYPE.GRASS) {
				for(int j = 0; j < ((grass)obj).items.length; j++) {
					drop += ((grass)obj).getItems()[j].getType().ordinal() + " ";
				}
			}
		}
		Game.setSaveItemDrop(drop);
	}

	
	public void searchLoadItemTime(long[] times) {
		int Idx = 0;
		// times needs one entry for the planet plus one per nature object, or the indexing throws.
		object._planet.setHarvestTime(times[Idx++]);
		
		for(int i = 0; i < m_arrayList[PRIORITY_NATURE].size(); i++) {
			object obj = get(i, PRIORITY_NATURE);
			obj.setHarvestTime(times[Idx++]);
		}
	}
	
	public void searchLoadItemDrop(int[] items) {
		int Idx = 0;
		for(int i = Idx; i < Idx + item.PLANET_ITEMS; i++) {
			// Each value goes through setDropItem, which fills the first empty slot, so values
			// loaded into full slots are dropped and ITEM_NONE entries leave slots empty.
			object._planet.setDropItem(Game.getType(items[i]));
		}
		// Idx walks the array in the same layout the save string was built in: the planet block,
		// then one block per object.
		Idx += item.PLANET_ITEMS;
		for(int i = 0; i < m_arrayList[PRIORITY_NATURE].size(); i++) {
			object obj = get(i, PRIORITY_NATURE);
			if(obj.getType() == object.TYPE.TREE) {
				for(int j = Idx; j < Idx + item.TREE_ITEMS; j++) {
					obj.setDropItem(Game.getType(items[j]));
				}
				Idx += item.TREE_ITEMS;
			}
			if(obj.getType() == object.TYPE.POOL) {
				for(int j = Idx; j < Idx + item.POOL_ITEMS; j++) {
					obj.setDropItem(Game.getType(items[j]));
				}
				Idx += item.POOL_ITEMS;
			}
			if(obj.getType() == object.TYPE.GRASS) {
				for(int j = Idx; j < Idx + item.GRASS_ITEMS; j++) {
					obj.setDropItem(Game.getType(items[j]));
				}
				Idx += item.GRASS_ITEMS;
			}
		}
	}

	
	public void update() {
		for(int k = 0; k < PRIORITY_MAX; k++) {
			// Inactive objects are updated too; only draw checks isActive.
			for(int i = 0; i < m_arrayList[k].size(); i++) {
				object obj = get(i, k);
				obj.update();
			}
		}
	}
	
	public void draw(GL10 gl) {
		boolean flg = false;
		for(int k = 0; k < PRIORITY_MAX; k++) {
			// Pushes before the PLANET layer and pops before the MENU layer, so matrix changes
			// made while drawing the planet, nature, item and cat layers are undone before menus
			// and buttons. flg keeps this to one push and one pop per frame.
			if(k == PRIORITY_PLANET && flg == false){
				gl.glPushMatrix();
				flg = true;
			}
			if(k == PRIORITY_MENU && flg == true){
				gl.glPopMatrix();
				flg = false;
			}
			for(int i = 0; i < m_arrayList[k].size(); i++) {
				object obj = get(i, k);
				if(obj.isActive()) {
					obj.draw(gl);
				}
				
			}
		}
	}
	
	public void sortNekoPriority() {
		Zsort();	
	}
	
	// Cocktail sort of the cats by distance, farthest first
	private void Zsort() {
		int nTopIndex = 0;
		int nBottomIndex = m_arrayList[PRIORITY_NEKO].size() - 1;
		int i = 0;
		int LastSwapIndex = 0;
		
		// array is the layer list itself, so swaps happen in place and the early return below
		// needs no copy.
		ArrayList array = m_arrayList[PRIORITY_NEKO];
		
		do {
			LastSwapIndex = nTopIndex;
			// The forward pass moves cats with a smaller distance toward the end. The last swap
			// index becomes the new bottom bound, because everything after it is already in order.
			// An empty or one-cat list returns right after this pass.
			for(i = nTopIndex; i < nBottomIndex; i++) {
				object obj1 = get(i, PRIORITY_NEKO);
				object obj2 = get(i + 1, PRIORITY_NEKO);
				if(obj1.getDist() < obj2.getDist()) {
					Object work = array.get(i);
					array.set(i, array.get(i + 1));
					array.set(i + 1, work);
					LastSwapIndex = i;
				}
			}
			nBottomIndex = LastSwapIndex;
			if(nTopIndex == nBottomIndex) {
				return;
			}
			LastSwapIndex = nBottomIndex;
			// The backward pass moves larger distances toward the front and sets the top bound the
			// same way. Trace: distances 10, 30, 20 become 30, 20, 10 in one forward pass, the
			// backward pass swaps nothing, and both bounds meet at 1.
			for(i = nBottomIndex; i > nTopIndex; i--) {
				object obj1 = get(i, PRIORITY_NEKO);
				object obj2 = get(i - 1, PRIORITY_NEKO);
				if(obj1.getDist() > obj2.getDist()) {
					Object work = array.get(i);
					array.set(i, array.get(i - 1));
					array.set(i - 1, work);
					LastSwapIndex = i;
				}
			}
			nTopIndex = LastSwapIndex;
		} while(nTopIndex != nBottomIndex);
		
		// Replaces the layer with a fresh list in the same order.
		m_arrayList[PRIORITY_NEKO] = new ArrayList(array);
	}

	/**
	 * Puts only the first cat that is not NEKO_NEMU to sleep. Returns false when there is no such cat.
	 */
	public boolean catSleep() {
		for(int i = 0; i < m_arrayList[PRIORITY_NEKO].size(); i++) {
			neko cat = (neko) get(i, PRIORITY_NEKO);
			if(cat.getNekoID() != neko.NEKO_NEMU) {
				cat.sleep();
				return true;
			}
		}
		return false;
	}
	
	public void catSelectAllClear() {
		// Afterwards, searchCatSelect returns null until a cat is selected again.
		for(int i = 0; i < m_arrayList[PRIORITY_NEKO].size(); i++) {
			neko cat = (neko) get(i, PRIORITY_NEKO);
			if(cat.getSelectFlag() == true) {
				cat.setSelected(false);
			}
		}
	}
	
}
