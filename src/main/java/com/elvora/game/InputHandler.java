package com.elvora.game;

import com.badlogic.gdx.a.a.e;
import com.elvora.gesture.GestureHandler;

import java.util.Iterator;

final class InputHandler extends GestureHandler {
	
	private GameScreen owner;

	InputHandler(GameScreen owner) {
		super();
		this.owner = owner;
	}
	/**
	 * States 1 and 10 turn a pan into handleKey using x only. State 2 pans the camera only when it
	 * is in neither upgrade nor sell mode.
	 */
	public void pan(int x, int y) {

		switch(owner.screenState) {
			case 1:
			case 10:
				owner.handleKey(x);
				break;
			case 2:
				if(!owner.upgradeMode && !owner.sellMode) {
					GameScreen.panCamera(x, y);
				}
				break;
		}
	}

	public void tap(int x, int y, int count) {

		switch(owner.screenState) {
			case 41:
				owner.setScreen(0);
				break;
			case 13:
				// A tap in state 13 snapshots the current type and slot together with their
				// indexes.
				owner.savedType = owner.getType();
				owner.savedIndex = owner.typeIndex;
				owner.savedSlot = owner.getSlot();
				owner.savedSlotIndex = owner.slotIndex;
				break;
			case 45:
				owner.setScreen(2);
				break;
			case 2:
				// Until ready, a tap first prepares the clock, map and level, and is then still
				// handled below.
				if(!owner.ready) {
					owner.calculateClock();
		            owner.calculateMap();
		            owner.readyToStartLevel();
				}
				if(owner.sellMode) {
					if(owner.hitTracker.d(x, y, count)) {
						e actor = owner.hitTracker.g();
						// Only actors whose names start with "button" are cast to ToolButton. Any
						// other hit, or a miss, just clears the mode.
						if(actor.l.startsWith("button")) {
							owner.sellTower(((ToolButton)actor).buttonType);
							owner.clearSelection();
						}
						else {
							owner.clearSelection();
						}
					}
					else {
						owner.clearSelection();
					}
				}
				else if(owner.upgradeMode) {
					if(owner.hitTracker.d(x, y, count)) {
						e actor = owner.hitTracker.g();
						if(actor.l.startsWith("button")) {
							owner.upgradeTower(((ToolButton)actor).buttonType);
							owner.clearUpgrade();
						}
						else {
							owner.clearUpgrade();
						}
					}
					else {
						owner.clearUpgrade();
					}
				}
				else if(owner.isOverTower(x, y)) {
					if(owner.hitTracker.d(x, y, count)) {
						e actor = owner.hitTracker.g();
						if(actor.l.startsWith("tower")) {
							owner.selectedTower = ((Tower)actor);
							owner.selectTower(x, y);
						}
					}
				}
				else if(owner.isOnMap(x, y)) {
		        	owner.placeTower(x, y);
		        }
				break;
		}
	}

	public void zoom(boolean direction) {
		
		switch(owner.screenState) {
		
			case 2:
				owner.zoom(direction);
				break;
		}
	}
	
	/**
	 * Every button receives the touch, not just the first one hit. onUp instead stops at the first
	 * button that handles it.
	 */
	public boolean onDown(int x, int y, int pointer) {

		if(owner.screenState == 13) {
			boolean result = false;
			if(owner.panelState == 7) {
				Iterator<MenuButton2> it = owner.typeButtons.iterator();
				while(it.hasNext()) {
					if(it.next().touchDown(x, y, pointer)) result = true;
				}
			} else if(owner.panelState == 6) {
				Iterator<MenuButton2> it = owner.slotButtons.iterator();
				while(it.hasNext()) {
					if(it.next().touchDown(x, y, pointer)) result = true;
				}
			}
			return result;
		} else if(owner.screenState < 40){
			boolean result = false;
			Iterator<MenuButton2> it = owner.screenButtons[owner.screenState].iterator();
			while(it.hasNext()) {
				if(it.next().touchDown(x, y, pointer)) result = true;
			}
			return result;
		} else {
			return false;
		}
	}
	
	public boolean onUp(int x, int y, int pointer) {
		
		if(owner.screenState == 13) {
			if(owner.panelState == 7) {
				Iterator<MenuButton2> it = owner.typeButtons.iterator();
				while(it.hasNext()) {
					if(it.next().touchUp(x, y, pointer)) return true;
				}
				return false;
			} else if(owner.panelState == 6) {
				Iterator<MenuButton2> it = owner.slotButtons.iterator();
				while(it.hasNext()) {
					if(it.next().touchUp(x, y, pointer)) return true;
				}
				return false;
			} else {
				return false;
			}
		} else if(owner.screenState < 40){
			Iterator<MenuButton2> it = owner.screenButtons[owner.screenState].iterator();
			while(it.hasNext()) {
				if(it.next().touchUp(x, y, pointer)) return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	
}
