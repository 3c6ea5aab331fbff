/*
 * Routes gestures by the owner's screenState. Pans scroll the level list or move the camera. Taps
 * advance states, finish the score count-up, or drive the build and upgrade menus in play state 2.
 * Zoom acts only in state 2. Touch down and up go to a button list: in state 13 that list depends
 * on previousState, and in other states below 40 it is allButtonLists[screenState].
 */
package com.elvora.game;

import com.badlogic.gdx.a.a.e;
import com.elvora.gesture.GestureHandler;

import java.util.Iterator;

final class InputHandler extends GestureHandler {
	
	/**
	 * Supplies screenState and the per-instance display and selection fields; the other state is
	 * read through GameScreen's static members.
	 */
	private GameScreen owner;

	InputHandler(GameScreen owner) {
		super();
		this.owner = owner;
	}
	/**
	 * States 1 and 10 turn a pan into scrollLevels using deltaX only. State 2 pans the camera only when
	 * it is in neither upgrade nor build mode.
	 */
	public void pan(int deltaX, int deltaY) {

		switch(owner.screenState) {
			case 1:
			case 10:
				owner.scrollLevels(deltaX);
				break;
			case 2:
				if(!GameScreen.upgradeVisible && !GameScreen.buildVisible) {
					GameScreen.moveCamera(deltaX, deltaY);
				}
				break;
		}
	}

	/**
	 * Only states 41, 45, 13 and 2 react to a tap; any other state ignores it.
	 */
	public void tap(int x, int y, int pointer) {

		switch(owner.screenState) {
			case 41:
				owner.changeState(0);
				break;
			case 13:
				// A tap in state 13 ends the count-up: score, spent, lives and total jump to their
				// final values.
				owner.displayScore = GameScreen.getKillScore();
				owner.displaySpent = GameScreen.totalSpent;
				owner.displayTotal = GameScreen.getTotalScore();
				owner.displayLives = GameScreen.lives;
				break;
			case 45:
				owner.changeState(2);
				break;
			case 2:
				// Until the alerts are dismissed, a tap first resets and dismisses them, and is then
				// still handled below.
				if(!owner.alertsDismissed) {
					GameScreen.resetAlertTime(owner);
		            GameScreen.resetAlertState(owner);
		            GameScreen.dismissAlerts(owner);
				}
				// While the build menu is open, every tap closes it. If world.d reports a hit and
				// the actor from world.g has an l starting with "button", that actor's buttonType
				// is built first; the cast assumes every such actor is a ToolButton.
				if(GameScreen.buildVisible) {
					if(GameScreen.world.d(x, y, pointer)) {
						e actor = GameScreen.world.g();
						if(actor.l.startsWith("button")) {
							GameScreen.buildTower(((ToolButton)actor).buttonType);
							GameScreen.hideBuildButtons();
						}
						else {
							GameScreen.hideBuildButtons();
						}
					}
					else {
						GameScreen.hideBuildButtons();
					}
				}
				else if(GameScreen.upgradeVisible) {
					if(GameScreen.world.d(x, y, pointer)) {
						e actor = GameScreen.world.g();
						if(actor.l.startsWith("button")) {
							GameScreen.handleTowerAction(((ToolButton)actor).buttonType);
							GameScreen.hideUpgradeButtons();
						}
						else {
							GameScreen.hideUpgradeButtons();
						}
					}
					else {
						GameScreen.hideUpgradeButtons();
					}
				}
				else if(GameScreen.hasTower(x, y)) {
					if(GameScreen.world.d(x, y, pointer)) {
						e actor = GameScreen.world.g();
						if(actor.l.startsWith("tower")) {
							owner.selectedTower = ((Tower)actor);
							GameScreen.showUpgradeMenu(x, y);
						}
					}
				}
				else if(GameScreen.isBuildable(x, y)) {
		        	GameScreen.showBuildMenu(x, y);
		        }
				break;
		}
	}

	/**
	 * Zoom is ignored in every state but 2.
	 */
	public void zoom(boolean zoomIn) {
		
		switch(owner.screenState) {
		
			case 2:
				GameScreen.applyZoom(owner, zoomIn);
				break;
		}
	}
	
	/**
	 * Every button in the chosen list gets a, even after one returns true, and the result is true
	 * if any did. In state 13, previousState 7 picks winButtons and 6 picks failButtons; any other
	 * value checks no list. States 40 and above return false, so allButtonLists needs an entry for
	 * each lower state that can occur.
	 */
	public boolean onDown(int x, int y, int pointer) {

		if(owner.screenState == 13) {
			boolean result = false;
			if(GameScreen.previousState == 7) {
				Iterator<MenuButton2> it = GameScreen.winButtons.iterator();
				while(it.hasNext()) {
					if(it.next().a(x, y, pointer)) result = true;
				}
			} else if(GameScreen.previousState == 6) {
				Iterator<MenuButton2> it = GameScreen.failButtons.iterator();
				while(it.hasNext()) {
					if(it.next().a(x, y, pointer)) result = true;
				}
			}
			return result;
		} else if(owner.screenState < 40){
			boolean result = false;
			Iterator<MenuButton2> it = GameScreen.allButtonLists[owner.screenState].iterator();
			while(it.hasNext()) {
				if(it.next().a(x, y, pointer)) result = true;
			}
			return result;
		} else {
			return false;
		}
	}
	
	/**
	 * Unlike onDown, this stops at the first button whose b returns true, so later buttons in the
	 * list get no b call.
	 */
	public boolean onUp(int x, int y, int pointer) {
		
		if(owner.screenState == 13) {
			if(GameScreen.previousState == 7) {
				Iterator<MenuButton2> it = GameScreen.winButtons.iterator();
				while(it.hasNext()) {
					if(it.next().b(x, y, pointer)) return true;
				}
				return false;
			} else if(GameScreen.previousState == 6) {
				Iterator<MenuButton2> it = GameScreen.failButtons.iterator();
				while(it.hasNext()) {
					if(it.next().b(x, y, pointer)) return true;
				}
				return false;
			} else {
				return false;
			}
		} else if(owner.screenState < 40){
			Iterator<MenuButton2> it = GameScreen.allButtonLists[owner.screenState].iterator();
			while(it.hasNext()) {
				if(it.next().b(x, y, pointer)) return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	
}
